package data.repository

class DeletePetAction(
    private val source: PetDaoHolder,
    private val petId: Int,
) : () -> Unit {
    /**
     * Each invoke calls deleteById for the petId fixed at construction.
     */
    override fun invoke() = source.petDao.deleteById(petId)
}
