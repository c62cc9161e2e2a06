package app.di

import data.repository.DiyPetGenerator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pet.dao.ActivePetDao
import pet.dao.ClazzDao
import retrofit2.Retrofit

class DiyPetGeneratorDefinition : Function2<Scope, ParametersHolder, DiyPetGenerator> {
    override fun invoke(scope: Scope, params: ParametersHolder): DiyPetGenerator {
        // Needs Retrofit plus both DAO singles; ActivePetDao and ClazzDao come from
        // ActivePetDaoDefinition and ClazzDaoDefinition respectively.
        val retrofit = scope.get<Retrofit>(Retrofit::class)
        val activePetDao = scope.get<ActivePetDao>(ActivePetDao::class)
        val clazzDao = scope.get<ClazzDao>(ClazzDao::class)
        return DiyPetGenerator(retrofit, activePetDao, clazzDao)
    }
    companion object {
        val instance = DiyPetGeneratorDefinition()
    }
}
