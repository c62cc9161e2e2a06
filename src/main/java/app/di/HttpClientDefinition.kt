/*
 * Builds the OkHttpClient handed out by a Koin definition; the scope and parameters are not read,
 * so every call returns a new client with one logging interceptor.
 */
package app.di

import android.util.Log
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HttpClientDefinition : Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                Log.d("OkHttp", message)
            }
        })
        // BODY logs headers and full request and response bodies to Logcat under the OkHttp tag.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        return OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .build()
    }
    companion object {
        val instance = HttpClientDefinition()
    }
}
