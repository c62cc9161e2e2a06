package app.di2

import android.content.Context
import com.teltatra.desktoppet.data.local.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pet.dao.ClazzDao

class CacheDaoDefinition : Function2<Scope, ParametersHolder, ClazzDao> {
    override fun invoke(s: Scope, p: ParametersHolder): ClazzDao {
        val context = s.get<Context>(Context::class)
        // The ClazzDao comes from the petMaxSizeDao accessor. The accessor name differs from the
        // registered type.
        return AppDatabase.getInstance(context).petMaxSizeDao()
    }
    companion object {
        val instance = CacheDaoDefinition()
    }
}
