package app.di

import data.repository.PetRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pet.dao.ActivePetDao
import retrofit2.Retrofit

class PetRepositoryDefinition : Function2<Scope, ParametersHolder, PetRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): PetRepository {
        val retrofit = scope.get<Retrofit>(Retrofit::class)
        // Both are singles, so this repository shares the Retrofit client and ActivePetDao with
        // other consumers.
        val petDao = scope.get<ActivePetDao>(ActivePetDao::class)
        return PetRepository(retrofit, petDao)
    }
    companion object {
        val instance = PetRepositoryDefinition()
    }
}
