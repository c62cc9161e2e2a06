/*
 * A Koin definition that builds a PetViewModel from the scope's PetRepository and
 * ActivePetDaoHolder, ignoring the parameters.
 */
package app.di

import app.viewmodel.PetViewModel
import data.repository.ActivePetDaoHolder
import data.repository.PetRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PetViewModelDefinition : Function2<Scope, ParametersHolder, PetViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): PetViewModel {
        // Called per lookup as a factory, so each PetViewModel is new while the repository and DAO
        // holder are shared singles.
        val repo = scope.get<PetRepository>(PetRepository::class)
        val dao = scope.get<ActivePetDaoHolder>(ActivePetDaoHolder::class)
        // The repository comes first and the holder second. Both must resolve, or the lookup
        // throws before any view model exists.
        return PetViewModel(repo, dao)
    }
    companion object {
        val instance = PetViewModelDefinition()
    }
}
