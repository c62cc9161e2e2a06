/*
 * A Koin definition function that resolves the scope's Context and returns the app database's
 * ActivePetDao. The call parameters are ignored, and the stateless companion instance can be
 * reused for every registration.
 */
package app.di

import android.content.Context
import com.teltatra.desktoppet.data.local.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pet.dao.ActivePetDao

class ActivePetDaoDefinition : Function2<Scope, ParametersHolder, ActivePetDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): ActivePetDao {
        val context = scope.get<Context>(Context::class)
        // Returns activePetDao from AppDatabase.getInstance, using the Context bound in the scope.
        return AppDatabase.getInstance(context).activePetDao()
    }
    companion object {
        val instance = ActivePetDaoDefinition()
    }
}
