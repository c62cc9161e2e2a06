package api

import com.teltatra.desktoppet.data.entity.Clazz
import com.teltatra.desktoppet.data.vo.PetVO
import com.teltatra.desktoppet.data.vo.PetVoItem
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface PetApi {

    @POST("api/apps.pet.API/directories")
    suspend fun fetchDirectories(): List<Clazz>

    @GET("apps/pet/v3/diy_pet.json")
    suspend fun fetchDiyPet(): PetVoItem

    /**
     * The body is sent with a fixed JSON Content-Type header. The response is read as PetVO.
     */
    @POST("api/apps.pet.API/directory_items")
    @Headers("Content-Type: application/json")
    suspend fun postDirectoryItems(
        @Body directoryRequest: RequestBody
    ): PetVO

}
