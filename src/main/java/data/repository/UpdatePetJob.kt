/*
 * Syncs the server's pet list into the local database, where each PetVO entry either inserts a new
 * Pet row or overwrites the server fields of an existing one. The action list is converted and
 * stored as encoded JSON in both cases. A changed dataUrl sets isUpdateZipUrl on the existing row.
 */
package data.repository

import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.data.vo.PetVO
import util.ActionConverter
import util.ActionJsonCodec

class UpdatePetJob(
    private val repository: PetRepository,
    private val petVoList: PetVO
) : () -> Unit {
    override operator fun invoke() {
        // Each entry costs a lookup by petId followed by exactly one insert or update.
        for (pet in petVoList) {
            var petEntity = repository.petDao.getPetById(pet.petId)
            if (petEntity == null) {
                // New rows start with an empty localName until the resource package is fetched.
                repository.petDao.insert(
                    Pet(
                        id = pet.petId,
                        name = pet.name,
                        localName = "", description = pet.description,
                        dataUrl = pet.dataUrl, isLock = pet.lock, isVip = pet.isVip,
                        listIcon = pet.listIcon, thumbUrl = pet.thumbUrl, created = pet.created,
                        action = ActionJsonCodec.encode(ActionConverter.convert(pet.action)),
                        isLeft = pet.isLeft, type = pet.type, directory = pet.directory
                    )
                )
            } else {
                petEntity.id = pet.petId
                petEntity.name = pet.name
                petEntity.description = pet.description
                // The URLs are compared before dataUrl is overwritten below; this job only sets
                // the flag and never clears it, so a row that is flagged once stays flagged here.
                if (petEntity.dataUrl != pet.dataUrl) {
                    petEntity.isUpdateZipUrl = true
                }
                petEntity.dataUrl = pet.dataUrl
                petEntity.isLock = pet.lock
                petEntity.isVip = pet.isVip
                petEntity.thumbUrl = pet.thumbUrl
                petEntity.listIcon = pet.listIcon
                petEntity.created = pet.created
                // Uses the same encoding as the insert branch, so both paths store the action in
                // the same form.
                petEntity.action = ActionJsonCodec.encode(ActionConverter.convert(pet.action))
                petEntity.isLeft = pet.isLeft
                petEntity.type = pet.type
                petEntity.directory = pet.directory
                // The row keeps any localName or isUpdateZipUrl already stored.
                repository.petDao.update(petEntity)
            }
        }
    }
}
