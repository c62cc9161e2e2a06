/*
 * A Koin definition that builds an ActivePetViewModel from the scope's ActivePetDaoHolder,
 * ignoring the parameters. Each invoke creates a new view model, and the companion instance holds
 * no state.
 */
package app.di

import app.viewmodel.ActivePetViewModel
import data.repository.ActivePetDaoHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ActivePetViewModelDefinition : Function2<Scope, ParametersHolder, ActivePetViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ActivePetViewModel {
        // A new ActivePetViewModel per lookup, all sharing one ActivePetDaoHolder single.
        val dao = scope.get<ActivePetDaoHolder>(ActivePetDaoHolder::class)
        return ActivePetViewModel(dao)
    }
    companion object {
        val instance = ActivePetViewModelDefinition()
    }
}
