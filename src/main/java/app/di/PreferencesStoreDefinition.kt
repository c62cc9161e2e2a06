/*
 * A Koin definition that builds a PreferencesStore from the scope's Context, ignoring the
 * parameters.
 */
package app.di

import android.content.Context
import data.preferences.PreferencesStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PreferencesStoreDefinition : Function2<Scope, ParametersHolder, PreferencesStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): PreferencesStore {
        // Needs a Context bound in the scope. Without one, resolution throws on first request.
        val context = scope.get<Context>(Context::class)
        // Each call makes a new PreferencesStore, built on the resolved Context.
        return PreferencesStore(context)
    }
    companion object {
        val instance = PreferencesStoreDefinition()
    }
}
