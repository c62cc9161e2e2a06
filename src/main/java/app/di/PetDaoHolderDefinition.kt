package app.di

import data.repository.PetDaoHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pet.dao.PetDao

class PetDaoHolderDefinition : Function2<Scope, ParametersHolder, PetDaoHolder> {
    override fun invoke(scope: Scope, params: ParametersHolder): PetDaoHolder {
        // Wraps the PetDao single; PetDaoHolder is itself registered as a single.
        val petDao = scope.get<PetDao>(PetDao::class)
        return PetDaoHolder(petDao)
    }
    companion object {
        val instance = PetDaoHolderDefinition()
    }
}
