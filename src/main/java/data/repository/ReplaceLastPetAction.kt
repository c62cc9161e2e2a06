/*
 * Inserts a pet into the active list, first deleting the last getAll row when three or more are
 * stored. Returns the deleted pet's petID, or -1 when nothing was deleted.
 */
package data.repository

import com.teltatra.desktoppet.data.entity.ActivePet

class ReplaceLastPetAction(
    private val source: ActivePetDaoHolder,
    private val pet: ActivePet,
) : () -> Int {
    override fun invoke(): Int {
        var removedPetId = -1
        source.activePetDao.run {
            val pets = getAll()
            // Only one row is removed, so with 4 rows stored the count stays at 4 after the
            // insert.
            if (pets.size >= 3) {
                val lastPet = pets.last()
                delete(lastPet)
                removedPetId = lastPet.petID
            }
            insert(pet)
        }

        return removedPetId
    }
}
