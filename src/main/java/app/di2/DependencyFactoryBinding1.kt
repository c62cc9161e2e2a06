package app.di2

import app.viewmodel3.DownloadViewModel
import data.repository.PetResourceRepository
import di.parameters.a_2
import z9.d_2

class DependencyFactoryBinding1 : Function2<d_2, a_2, DownloadViewModel> {
    companion object {
        /**
         * The factory holds no state, so one shared instance serves every request.
         */
        val instance = DependencyFactoryBinding1()
    }

    override fun invoke(scope: d_2, parameters: a_2): DownloadViewModel {
        return DownloadViewModel(scope.a(null, PetResourceRepository::class, null))
    }
}
