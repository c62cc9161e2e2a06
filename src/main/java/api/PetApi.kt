package api

import com.teltatra.desktoppet.data.entity.Clazz
import com.teltatra.desktoppet.data.vo.PetVO
import com.teltatra.desktoppet.data.vo.PetVoItem
import ea.a_2
import ea.f_2
import ea.k_2
import ea.o_2
import t8.b0_2

interface PetApi {

    @o_2("api/apps.pet.API/directories")
    suspend fun fetchDirectories(): List<Clazz>

    @f_2("apps/pet/v3/diy_pet.json")
    suspend fun fetchDiyPet(): PetVoItem

    /**
     * The body b0_2 is sent with a fixed JSON Content-Type header. The response is read as PetVO.
     */
    @o_2("api/apps.pet.API/directory_items")
    @k_2("Content-Type: application/json")
    suspend fun postDirectoryItems(
        @a_2 directoryRequest: b0_2
    ): PetVO

}
