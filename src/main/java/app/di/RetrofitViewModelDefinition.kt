/*
 * A Koin definition that returns a new RetrofitViewModel built on the scope's Retrofit, ignoring
 * the parameters.
 */
package app.di

import app.viewmodel.RetrofitViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class RetrofitViewModelDefinition : Function2<Scope, ParametersHolder, RetrofitViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): RetrofitViewModel {
        // Runs on every RetrofitViewModel lookup, since it is a factory; the Retrofit single is
        // shared.
        val retrofit = scope.get<Retrofit>(Retrofit::class)
        // A missing Retrofit definition makes the lookup above throw before this line runs.
        return RetrofitViewModel(retrofit)
    }
    companion object {
        val instance = RetrofitViewModelDefinition()
    }
}
