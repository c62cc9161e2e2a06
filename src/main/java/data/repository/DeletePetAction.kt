/*
 * When invoked as a function, deletes the active pet row whose id is petId.
 */
package data.repository

class DeletePetAction(
    private val source: ActivePetDaoHolder,
    private val petId: Int,
) : () -> Unit {
    override fun invoke() = source.activePetDao.deleteById(petId)
}
