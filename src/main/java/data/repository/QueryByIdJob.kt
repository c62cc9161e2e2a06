/*
 * Reads one Pet row by id from the DAO; the nullable result means callers must handle an absent
 * pet.
 */
package data.repository

import com.teltatra.desktoppet.data.entity.Pet

/**
 * 根据id获取宠物实体
 */
class QueryByIdJob(
    private val repository: PetRepository,
    private val petId: Int
) : () -> Pet? {
    override operator fun invoke(): Pet? = repository.petDao.getPetById(petId)
}
