package data.repository

class ShowPetAction(
    private val source: PetDaoHolder,
    private val petId: Int,
) : () -> Unit {
    /**
     * Each invoke calls showById for the petId fixed at construction.
     */
    override fun invoke() = source.petDao.showById(petId)
}
