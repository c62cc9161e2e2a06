package data.repository

/**
 * Deferred removal of one pet; nothing happens until the instance is invoked.
 */
class HidePetAction(
    private val source: PetDaoHolder,
    private val petId: Int,
) : () -> Unit {
    override fun invoke() = source.petDao.hideById(petId)
}
