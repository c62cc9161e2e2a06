/*
 * A suspend function object that does not use its scope. It only asks the view model to reload its
 * pets.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Reloads the active pets into [viewModel]'s pets stream. */
class GetAllPetsCoroutine(
    private val viewModel: ActivePetViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getAllPet()
    }
}
