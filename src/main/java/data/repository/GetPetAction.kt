/*
 * When invoked, looks up one active pet by id, returning null when the DAO finds none.
 */
package data.repository

import com.teltatra.desktoppet.data.entity.ActivePet

class GetPetAction(
    private val source: ActivePetDaoHolder,
    private val petId: Int,
) : () -> ActivePet? {
    override fun invoke(): ActivePet? = source.activePetDao.getById(petId)
}
