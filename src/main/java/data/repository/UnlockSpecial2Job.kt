package data.repository

/**
 * Like UnlockSpecialJob, but calls the DAO's unlockSpecial2 instead.
 */
class UnlockSpecial2Job(private val repository: PetRepository, private val petId: Int) {
    operator fun invoke() {
        repository.petDao.unlockSpecial2(petId)
    }
}
