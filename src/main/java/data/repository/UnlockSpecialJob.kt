/*
 * Calls the DAO's resetSpecialLock for one pet id on the calling thread.
 */
package data.repository

class UnlockSpecialJob(private val repository: PetRepository, private val petId: Int) : () -> Unit {
    override operator fun invoke() {
        repository.petDao.resetSpecialLock(petId)
    }
}
