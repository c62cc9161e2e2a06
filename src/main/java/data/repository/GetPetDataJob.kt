/*
 * Returns the local Pet rows that the DAO's getPetsByDirectory query gives for the stored petName.
 */
package data.repository

import com.teltatra.desktoppet.data.entity.Pet

/**
 * 根据宠物名称获取宠物实体
 */
class GetPetDataJob(
    private val repository: PetRepository,
    private val petName: String
) : () -> List<Pet> {
    override operator fun invoke(): List<Pet> = repository.petDao.getPetsByDirectory(petName)
}
