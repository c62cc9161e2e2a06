package data.repository

import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.data.vo.PetVO
import util.PetActionMapper
import util.PetActionParser

class UpdatePetJob(
    private val repository: PetRepository,
    private val petVoList: PetVO
) {
    operator fun invoke() {
        for (pet in petVoList) {
            // Absent pets are inserted; existing rows are updated, keeping fields the response
            // lacks.
            var petEntity = repository.petDao.getPetById(pet.petId)
            if (petEntity == null) {
                // New rows start with an empty filePath until the resource package is fetched.
                repository.petDao.insert(
                    Pet(
                        id = pet.petId,
                        name = pet.name,
                        filePath = "", description = pet.description,
                        dataUrl = pet.dataUrl, lock = pet.lock, vip = pet.isVip,
                        listIcon = pet.listIcon, thumbUrl = pet.thumbUrl, created = pet.created,
                        action = PetActionMapper.map(PetActionParser.parse(pet.action)),
                        left = pet.isLeft, type = pet.type, directory = pet.directory
                    )
                )
            } else {
                petEntity.id = pet.petId
                petEntity.name = pet.name
                petEntity.description = pet.description
                // Must run before dataUrl is overwritten. The flag is only set here, never
                // cleared.
                if (petEntity.dataUrl != pet.dataUrl) {
                    petEntity.updateZipUrl = true
                }
                petEntity.dataUrl = pet.dataUrl
                petEntity.lock = pet.lock
                petEntity.vip = pet.isVip
                petEntity.thumbUrl = pet.thumbUrl
                petEntity.listIcon = pet.listIcon
                petEntity.created = pet.created
                petEntity.action = PetActionMapper.map(PetActionParser.parse(pet.action))
                petEntity.left = pet.isLeft
                petEntity.type = pet.type
                petEntity.directory = pet.directory
                // The row keeps any filePath or updateZipUrl already stored.
                repository.petDao.update(petEntity)
            }
        }
    }
}
