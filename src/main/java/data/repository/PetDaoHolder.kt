package data.repository

import pet.dao.PetDao

/**
 * Passed to every pet action so they all use one PetDao.
 */
class PetDaoHolder(
    val petDao: PetDao,
)
