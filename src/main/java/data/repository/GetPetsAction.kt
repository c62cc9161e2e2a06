/*
 * When invoked as a function, returns all active pet rows from the DAO's getAll.
 */
package data.repository

import com.teltatra.desktoppet.data.entity.ActivePet

class GetPetsAction(private val source: ActivePetDaoHolder) : () -> List<ActivePet> {
    override fun invoke(): List<ActivePet> = source.activePetDao.getAll()
}
