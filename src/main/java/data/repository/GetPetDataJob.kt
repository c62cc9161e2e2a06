package data.repository

/**
 * 根据宠物名称获取宠物实体
 */
class GetPetDataJob(
    private val repository: PetRepository,
    private val petName: String
) {
    /**
     * Returns the DAO lookup directly, with no fallback when nothing matches.
     */
    operator fun invoke() = repository.petDao.getPetByName(petName)
}
