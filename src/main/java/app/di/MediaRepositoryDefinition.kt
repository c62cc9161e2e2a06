/*
 * A Koin definition that builds a MediaRepository around the MediaContextHolder resolved from the
 * scope, ignoring the parameters.
 */
package app.di

import app.media.MediaContextHolder
import data.repository.MediaRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MediaRepositoryDefinition : Function2<Scope, ParametersHolder, MediaRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MediaRepository {
        // Resolves the MediaContextHolder single, so this repository shares the holder every other
        // consumer gets.
        val contextHolder = scope.get<MediaContextHolder>(MediaContextHolder::class)
        // The holder is passed straight in, and this definition keeps no reference to it.
        return MediaRepository(contextHolder)
    }
    companion object {
        val instance = MediaRepositoryDefinition()
    }
}
