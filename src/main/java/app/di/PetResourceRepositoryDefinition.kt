/*
 * A Koin definition that builds a PetResourceRepository from the scope's OkHttpClient, ignoring
 * the parameters.
 */
package app.di

import data.repository.PetResourceRepository
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PetResourceRepositoryDefinition : Function2<Scope, ParametersHolder, PetResourceRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): PetResourceRepository {
        // Uses the raw OkHttpClient rather than Retrofit; its requests still get BODY logging.
        val client = scope.get<OkHttpClient>(OkHttpClient::class)
        // Each call creates a new repository around the resolved client.
        return PetResourceRepository(client)
    }
    companion object {
        val instance = PetResourceRepositoryDefinition()
    }
}
