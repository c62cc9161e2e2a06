/*
 * Writes a new local name for one pet through the DAO's updateLocalName.
 */
package data.repository

class UpdateNameJob(
    private val repository: PetRepository,
    private val name: String,
    private val petId: Int
) {
    operator fun invoke() {
        repository.petDao.updateLocalName(petId, name)
    }
}
