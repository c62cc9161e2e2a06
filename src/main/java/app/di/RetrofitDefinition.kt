/*
 * Builds a Retrofit instance for a Koin definition, fixed to BASE_URL, reusing the scope's
 * OkHttpClient so its logging applies, and converting JSON with Gson.
 */
package app.di

import api.UrlHelper.BASE_URL
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitDefinition : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, params: ParametersHolder): Retrofit {
        // Throws when resolved if no OkHttpClient definition is reachable from this scope.
        val client = scope.get<OkHttpClient>(OkHttpClient::class)
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
    }
    companion object {
        val instance = RetrofitDefinition()
    }
}
