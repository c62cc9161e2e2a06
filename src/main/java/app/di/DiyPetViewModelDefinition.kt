/*
 * A Koin definition that returns a new DiyPetViewModel wrapped around the DiyPetGenerator resolved
 * from the scope.
 */
package app.di

import app.viewmodel.DiyPetViewModel
import data.repository.DiyPetGenerator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DiyPetViewModelDefinition : Function2<Scope, ParametersHolder, DiyPetViewModel> {
    companion object {
        /**
         * The factory holds no state, so this single shared instance serves every DiyPetViewModel
         * request.
         */
        val instance = DiyPetViewModelDefinition()
    }

    override fun invoke(scope: Scope, parameters: ParametersHolder): DiyPetViewModel {
        // Any parameters passed at lookup are ignored, and a missing DiyPetGenerator definition
        // makes scope.get throw.
        return DiyPetViewModel(scope.get(DiyPetGenerator::class))
    }
}
