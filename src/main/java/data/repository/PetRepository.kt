package data.repository

import retrofit2.Retrofit
import api.PetApi
import pet.dao.PetDao

/**
 * 宠物数据存储
 */
class PetRepository(
    private val apiProvider: Retrofit,
    internal val petDao: PetDao
) {
    /**
     * Resolved on first access. The API is created from the Retrofit instance.
     */
    internal val petApi by lazy { apiProvider.create(PetApi::class.java) }
}
