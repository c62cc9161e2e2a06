/*
 * Bundles a pet id with the shared DAO, so a show can run later as a plain function value.
 */
package data.repository

class ShowPetAction(
    private val source: ActivePetDaoHolder,
    private val petId: Int,
) : () -> Unit {
    /**
     * Each invoke calls showById for the petId fixed at construction.
     */
    override fun invoke() = source.activePetDao.showById(petId)
}
