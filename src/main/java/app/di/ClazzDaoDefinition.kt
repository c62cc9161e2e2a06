package app.di

import android.content.Context
import com.teltatra.desktoppet.data.local.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pet.dao.ClazzDao

class ClazzDaoDefinition : Function2<Scope, ParametersHolder, ClazzDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): ClazzDao {
        val context = scope.get<Context>(Context::class)
        // The ClazzDao comes from the petMaxSizeDao accessor. The accessor name differs from the
        // registered type.
        return AppDatabase.getInstance(context).petMaxSizeDao()
    }
    companion object {
        val instance = ClazzDaoDefinition()
    }
}
