/*
 * Supplies the PetDao single by opening the app database with the Context bound in Koin and
 * returning that database's DAO.
 */
package app.di

import android.content.Context
import com.teltatra.desktoppet.data.local.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pet.dao.PetDao

class PetDaoDefinition : Function2<Scope, ParametersHolder, PetDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): PetDao {
        // Throws if no Context definition is loaded into Koin, since get has no fallback.
        val context = scope.get<Context>(Context::class)
        // Returns petDao from AppDatabase.getInstance, using the Context bound in the scope.
        return AppDatabase.getInstance(context).petDao()
    }
    companion object {
        val instance = PetDaoDefinition()
    }
}
