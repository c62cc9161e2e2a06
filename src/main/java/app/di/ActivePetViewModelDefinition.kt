package app.di

import app.viewmodel.ActivePetViewModel
import data.repository.PetDaoHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ActivePetViewModelDefinition : Function2<Scope, ParametersHolder, ActivePetViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ActivePetViewModel {
        // A new ActivePetViewModel per lookup, all sharing one PetDaoHolder single.
        val dao = scope.get<PetDaoHolder>(PetDaoHolder::class)
        return ActivePetViewModel(dao)
    }
    companion object {
        val instance = ActivePetViewModelDefinition()
    }
}
