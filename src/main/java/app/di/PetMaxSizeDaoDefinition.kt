/*
 * A Koin definition that resolves the scope's Context and returns the app database's
 * PetMaxSizeDao. The parameters are ignored, and the companion instance holds no state.
 */
package app.di

import android.content.Context
import com.teltatra.desktoppet.data.local.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pet.dao.PetMaxSizeDao

class PetMaxSizeDaoDefinition : Function2<Scope, ParametersHolder, PetMaxSizeDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): PetMaxSizeDao {
        // This lookup throws when no Context is registered.
        val context = scope.get<Context>(Context::class)
        // The PetMaxSizeDao comes from the petMaxSizeDao accessor. The accessor name agrees with the
        // registered type.
        return AppDatabase.getInstance(context).petMaxSizeDao()
    }
    companion object {
        val instance = PetMaxSizeDaoDefinition()
    }
}
