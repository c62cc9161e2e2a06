package data.repository

class DisablePetAction(
    private val source: PetDaoHolder,
    private val petId: Int,
) : () -> Unit {
    /**
     * Each invoke calls disableById for the petId fixed at construction.
     */
    override fun invoke() = source.petDao.disableById(petId)
}
