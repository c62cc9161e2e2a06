/*
 * A Koin definition that wraps the scope's ActivePetDao in a new ActivePetDaoHolder on every call,
 * ignoring the parameters. Resolving throws if no ActivePetDao is registered.
 */
package app.di

import data.repository.ActivePetDaoHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pet.dao.ActivePetDao

class ActivePetDaoHolderDefinition : Function2<Scope, ParametersHolder, ActivePetDaoHolder> {
    override fun invoke(scope: Scope, params: ParametersHolder): ActivePetDaoHolder {
        // Wraps the ActivePetDao single; ActivePetDaoHolder is itself registered as a single.
        val petDao = scope.get<ActivePetDao>(ActivePetDao::class)
        return ActivePetDaoHolder(petDao)
    }
    companion object {
        val instance = ActivePetDaoHolderDefinition()
    }
}
