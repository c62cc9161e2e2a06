/*
 * A Koin definition that wraps the scope's Context in a new MediaContextHolder, ignoring the
 * parameters.
 */
package app.di

import android.content.Context
import app.media.MediaContextHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MediaContextHolderDefinition : Function2<Scope, ParametersHolder, MediaContextHolder> {
    override fun invoke(scope: Scope, params: ParametersHolder): MediaContextHolder {
        // One MediaContextHolder per Koin application, wrapping the Context bound in the scope.
        val context = scope.get<Context>(Context::class)
        return MediaContextHolder(context)
    }
    companion object {
        val instance = MediaContextHolderDefinition()
    }
}
