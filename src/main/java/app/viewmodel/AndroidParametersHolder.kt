/*
 * Supplies Koin view-model parameters that can also produce a SavedStateHandle from the Android
 * creation extras. At construction the provider's values are copied once into a new mutable list,
 * so later changes to the provider's holder are not seen here.
 */
package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder
import kotlin.reflect.KClass

/**
 * Parameters start as the provider's values. A null provider, or one that returns null, leaves the
 * list empty but still usable.
 */
class AndroidParametersHolder(
    provider: (() -> ParametersHolder?)?,
    val extras: CreationExtras
) : ParametersHolder(
    provider
        ?.invoke()
        ?.values
        ?.toMutableList<Any?>()
        ?: arrayListOf<Any?>()
) {
    // A SavedStateHandle is built from the creation extras; any other type comes from the held values.
    override fun <T> getOrNull(clazz: KClass<*>): T? {
        return if (clazz == SavedStateHandle::class) {
            @Suppress("UNCHECKED_CAST")
            extras.createSavedStateHandle() as T
        } else {
            // Any type other than SavedStateHandle falls back to the parent's lookup over the
            // copied values.
            super.getOrNull(clazz)
        }
    }
}
