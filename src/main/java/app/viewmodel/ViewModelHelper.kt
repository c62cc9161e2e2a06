/*
 * Builds a ViewModelFactory tied to the given DiScope and asks a ViewModelProvider over the store
 * for the model class, so the store hands back an existing instance of that class before the
 * factory is used.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import factory.ViewModelFactory
import scope.DiScope

/**
 * Resolves a [ViewModel] of [modelClass] from [store], created by a factory bound to [scope].
 */
fun <T : ViewModel> createViewModel(
    modelClass: KClass<T>,
    store: ViewModelStore,
    extras: CreationExtras,
    scope: DiScope,
): ViewModel {
    val javaClass: Class<T> = modelClass.java
    val factory =
        ViewModelFactory(
            modelClass,
            scope,
            null,
            null,
        )
    // The lookup is keyed by the Java class, so repeated calls with the same store and class
    // return the same stored ViewModel.
    return ViewModelProvider(store, factory, extras)[javaClass]
}
