package data.repository

/**
 * Like UnlockSpecialJob, but calls the DAO's resetSpecial2Lock instead.
 */
class UnlockSpecial2Job(private val repository: PetRepository, private val petId: Int) : () -> Unit {
    override operator fun invoke() {
        repository.petDao.resetSpecial2Lock(petId)
    }
}
