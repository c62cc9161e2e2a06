/*
 * Wraps one hideById call as a function value; each invoke runs the same update again.
 */
package data.repository

/**
 * Deferred removal of one pet; nothing happens until the instance is invoked.
 */
class HidePetAction(
    private val source: ActivePetDaoHolder,
    private val petId: Int,
) : () -> Unit {
    override fun invoke() = source.activePetDao.hideById(petId)
}
