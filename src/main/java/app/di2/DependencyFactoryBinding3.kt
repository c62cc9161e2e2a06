package app.di2

import app.viewmodel3.MediaViewModel
import data.repository.MediaRepository
import di.parameters.a_2
import z9.d_2

class DependencyFactoryBinding3 : Function2<d_2, a_2, MediaViewModel> {
    companion object {
        /**
         * The factory holds no state, so this single shared instance serves every MediaViewModel
         * request.
         */
        val instance = DependencyFactoryBinding3()
    }

    override fun invoke(scope: d_2, parameters: a_2): MediaViewModel {
        return MediaViewModel(scope.a(null, MediaRepository::class, null))
    }
}
