package data.repository

import pet.dao.ActivePetDao

/**
 * Passed to every pet action so they all use one ActivePetDao.
 */
class ActivePetDaoHolder(
    val activePetDao: ActivePetDao,
)
