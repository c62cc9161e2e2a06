/*
 * A Koin definition that returns a new MediaViewModel wrapped around the MediaRepository resolved
 * from the scope.
 */
package app.di

import app.viewmodel.MediaViewModel
import data.repository.MediaRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MediaViewModelDefinition : Function2<Scope, ParametersHolder, MediaViewModel> {
    companion object {
        /**
         * The factory holds no state, so this single shared instance serves every MediaViewModel
         * request.
         */
        val instance = MediaViewModelDefinition()
    }

    override fun invoke(scope: Scope, parameters: ParametersHolder): MediaViewModel {
        // Any parameters passed at lookup are ignored, and a missing MediaRepository definition
        // makes scope.get throw.
        return MediaViewModel(scope.get(MediaRepository::class))
    }
}
