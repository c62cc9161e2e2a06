package app.di2

import app.viewmodel3.DiyPetViewModel
import data.repository.DiyPetGenerator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DependencyFactoryBinding2 : Function2<Scope, ParametersHolder, DiyPetViewModel> {
    companion object {
        /**
         * The factory holds no state, so this single shared instance serves every DiyPetViewModel
         * request.
         */
        val instance = DependencyFactoryBinding2()
    }

    override fun invoke(scope: Scope, parameters: ParametersHolder): DiyPetViewModel {
        return DiyPetViewModel(scope.get(DiyPetGenerator::class))
    }
}
