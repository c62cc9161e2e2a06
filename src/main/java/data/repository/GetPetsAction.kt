package data.repository

import com.teltatra.desktoppet.data.entity.ActivePet

/**
 * Each invocation queries the DAO again; nothing is cached here.
 */
class GetPetsAction(private val source: PetDaoHolder) : () -> List<ActivePet> {
    override fun invoke(): List<ActivePet> = source.petDao.getAll()
}
