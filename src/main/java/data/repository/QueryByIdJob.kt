package data.repository

/**
 * 根据id获取宠物实体
 */
class QueryByIdJob(
    private val repository: PetRepository,
    private val petId: Int
) {
    /**
     * Returns the DAO lookup directly; UpdatePetJob treats null as absent.
     */
    operator fun invoke() = repository.petDao.getPetById(petId)
}
