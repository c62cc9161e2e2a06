/*
 * Koin definition that ignores its scope and parameters and returns the captured context cast to
 * Application; a non-Application context would throw.
 */
package app.di

import android.app.Application
import android.content.Context

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ApplicationProvider(
    private val context: Context
) : Function2<Scope, ParametersHolder, Application> {
    override fun invoke(scope: Scope, params: ParametersHolder): Application {
        return context as Application
    }
}
