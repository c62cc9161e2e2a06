/*
 * A Koin definition that assembles a DiyPetGenerator from three scope lookups, ignoring the
 * parameters.
 */
package app.di

import data.repository.DiyPetGenerator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pet.dao.PetDao
import pet.dao.PetMaxSizeDao
import retrofit2.Retrofit

class DiyPetGeneratorDefinition : Function2<Scope, ParametersHolder, DiyPetGenerator> {
    override fun invoke(scope: Scope, params: ParametersHolder): DiyPetGenerator {
        // Needs Retrofit plus both DAO singles; PetDao and PetMaxSizeDao come from
        // PetDaoDefinition and PetMaxSizeDaoDefinition respectively.
        val retrofit = scope.get<Retrofit>(Retrofit::class)
        val activePetDao = scope.get<PetDao>(PetDao::class)
        val clazzDao = scope.get<PetMaxSizeDao>(PetMaxSizeDao::class)
        // The constructor order is Retrofit, PetDao, PetMaxSizeDao. The locals named activePetDao
        // and clazzDao hold the PetDao and the PetMaxSizeDao. Each call builds a new generator.
        return DiyPetGenerator(retrofit, activePetDao, clazzDao)
    }
    companion object {
        val instance = DiyPetGeneratorDefinition()
    }
}
