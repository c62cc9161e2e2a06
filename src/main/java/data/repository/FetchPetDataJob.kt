/*
 * A suspending job that posts the request body to the pet API's postDirectoryItems inside callApi
 * and yields a Result<PetVO>.
 */
package data.repository

import app.resource.Result
import com.teltatra.desktoppet.data.vo.PetVO
import network.callApi
import okhttp3.RequestBody

/**
 * 调用宠物接口获取宠物数据
 */
class FetchPetDataJob(
    private val repository: PetRepository,
    private val request: RequestBody
) : suspend () -> Result<PetVO> {
    override suspend operator fun invoke() = callApi {
        repository.petApi.postDirectoryItems(request)
    }
}
