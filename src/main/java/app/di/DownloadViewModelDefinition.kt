/*
 * A Koin definition that returns a new DownloadViewModel wrapped around the PetResourceRepository
 * resolved from the scope.
 */
package app.di

import app.viewmodel.DownloadViewModel
import data.repository.PetResourceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DownloadViewModelDefinition : Function2<Scope, ParametersHolder, DownloadViewModel> {
    companion object {
        /**
         * The factory holds no state, so one shared instance serves every request.
         */
        val instance = DownloadViewModelDefinition()
    }

    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadViewModel {
        // Any parameters passed at lookup are ignored, and a missing PetResourceRepository
        // definition makes scope.get throw.
        return DownloadViewModel(scope.get(PetResourceRepository::class))
    }
}
