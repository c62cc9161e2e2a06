/*
 * Writes a PetVoItem into the local pet table. When no row has its petId, it inserts a new Pet;
 * otherwise it overwrites the stored row's fields in place and updates that row. In both branches,
 * actions are converted and encoded to JSON before storing. A changed dataUrl sets isUpdateZipUrl
 * on the stored row, and updatePet runs one such write for a DiyPetGenerator.
 */
package data.repository

import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.data.vo.PetVoItem

import util.ActionConverter
import util.ActionJsonCodec

class UpdatePetCoroutine(
    private val repository: DiyPetGenerator,
    private val item: PetVoItem,
) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.run {
            val petId = item.petId
            // The lookup result alone decides between insert and update. A null row means the pet
            // is new.
            petDao.getPetById(petId).let { existingPet ->
                if (existingPet == null) {
                    // New rows get an empty localName; actions are stored as encoded JSON.
                    petDao.insert(
                        Pet(
                            id = item.petId,
                            name = item.name,
                            localName = "",
                            description = item.description,
                            dataUrl = item.dataUrl,
                            isLock = item.lock,
                            isVip = item.isVip,
                            listIcon = item.listIcon,
                            thumbUrl = item.thumbUrl,
                            created = item.created,
                            action = ActionJsonCodec.encode(ActionConverter.convert(item.action)),
                            isLeft = item.isLeft,
                            type = item.type,
                            directory = item.directory,
                        ),
                    )
                } else {
                    // In this branch localName and directory keep their stored values.
                    existingPet.run {
                        id = item.petId
                        name = item.name
                        description = item.description
                        // 对比本地地址和替换地址，判断是否需要更新
                        if (dataUrl != item.dataUrl) {
                            isUpdateZipUrl = true
                        }
                        dataUrl = item.dataUrl
                        isLock = item.lock
                        isVip = item.isVip
                        thumbUrl = item.thumbUrl
                        listIcon = item.listIcon
                        created = item.created
                        action = ActionJsonCodec.encode(ActionConverter.convert(item.action))
                        isLeft = item.isLeft
                        type = item.type
                        // The same object that was read is changed and passed back, so its stored
                        // key is used for the update.
                        petDao.update(
                            existingPet,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Creates a one-shot UpdatePetCoroutine and invokes it at once, so the caller suspends until the
 * row is written.
 */
suspend fun DiyPetGenerator.updatePet(item: PetVoItem) = UpdatePetCoroutine(this, item)()
