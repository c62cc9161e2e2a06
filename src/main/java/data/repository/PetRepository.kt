package data.repository

import ca.d0_2
import api.PetApi
import pet.dao.ActivePetDao

/**
 * 宠物数据存储
 */
class PetRepository(
    private val apiProvider: d0_2,
    internal val petDao: ActivePetDao
) {
    /**
     * Resolved on first access. It throws ClassCastException if b() isn't a PetApi.
     */
    internal val petApi by lazy { apiProvider.b() as PetApi }
}
