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
            // Inserts when no row has this petId; otherwise updates the stored row in place.
            petDao.getById(petId).let { existingPet ->
                if (existingPet == null) {
                    // New rows get an empty preUrl; actions are stored as encoded JSON.
                    petDao.insert(
                        Pet(
                            id = item.petId,
                            name = item.name,
                            preUrl = "",
                            description = item.description,
                            dataUrl = item.dataUrl,
                            lock = item.lock,
                            isVip = item.isVip,
                            listIcon = item.listIcon,
                            thumbUrl = item.thumbUrl,
                            created = item.created,
                            action = ActionJsonCodec.encode(ActionConverter.convert(item.action)),
                            isLeft = item.isLeft,
                            type = item.type,
                            dir = item.directory,
                        ),
                    )
                } else {
                    // In this branch preUrl and dir keep their stored values.
                    existingPet.run {
                        id = item.petId
                        name = item.name
                        description = item.description
                        // 对比本地地址和替换地址，判断是否需要更新
                        if (dataUrl != item.dataUrl) {
                            updateZipUrl = true
                        }
                        dataUrl = item.dataUrl
                        lock = item.lock
                        isVip = item.isVip
                        thumbUrl = item.thumbUrl
                        listIcon = item.listIcon
                        created = item.created
                        action = ActionJsonCodec.encode(ActionConverter.convert(item.action))
                        isLeft = item.isLeft
                        type = item.type
                        petDao.update(
                            existingPet,
                        )
                    }
                }
            }
        }
    }
}
