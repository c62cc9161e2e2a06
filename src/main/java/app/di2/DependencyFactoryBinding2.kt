package app.di2

import app.viewmodel3.DiyPetViewModel
import data.repository.DiyPetGenerator
import di.parameters.a_2
import z9.d_2

class DependencyFactoryBinding2 : Function2<d_2, a_2, DiyPetViewModel> {
    companion object {
        /**
         * The factory holds no state, so this single shared instance serves every DiyPetViewModel
         * request.
         */
        val instance = DependencyFactoryBinding2()
    }

    override fun invoke(scope: d_2, parameters: a_2): DiyPetViewModel {
        return DiyPetViewModel(scope.a(null, DiyPetGenerator::class, null))
    }
}
