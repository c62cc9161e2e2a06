/*
 * A suspend function object that runs one name update for one pet through the view model's
 * repository.
 */
package app.viewmodel

import data.repository.UpdateNameJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Stores [name] as the local name of pet [petId], off the main thread. */
class UpdatePetNameTask(
    private val viewModel: PetViewModel,
    private val name: String,
    private val petId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Dispatchers.IO moves the repository work off the caller's thread, and invoke suspends
        // until that work is done.
        withContext(Dispatchers.IO) {
            UpdateNameJob(viewModel.repository, name, petId)()
        }
    }
}
