/*
 * A Koin definition that builds a PetRepository from the scope's Retrofit and PetDao, ignoring the
 * parameters.
 */
package app.di

import data.repository.PetRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pet.dao.PetDao
import retrofit2.Retrofit

class PetRepositoryDefinition : Function2<Scope, ParametersHolder, PetRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): PetRepository {
        val retrofit = scope.get<Retrofit>(Retrofit::class)
        // Both are singles, so this repository shares the Retrofit client and PetDao with
        // other consumers.
        val petDao = scope.get<PetDao>(PetDao::class)
        // Retrofit goes first, then PetDao. Each invoke makes a new repository.
        return PetRepository(retrofit, petDao)
    }
    companion object {
        val instance = PetRepositoryDefinition()
    }
}
