/*
 * Sends a JSON request for pets, stores the answer and reloads the matching stored pets into the
 * view model's pets. run posts the JSON string through FetchPetDataJob. For each successful,
 * non-null PetVO it runs UpdatePetJob, and on each emission of that job it reads the class name
 * from the same JSON and launches GetPetDataJob, whose list goes to pets. Loading and failure
 * results from the fetch are dropped.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import api.PetApi
import api.UrlHelper
import app.resource.Result
import app.util.buildFlow
import com.google.gson.Gson
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.data.vo.PetVO
import data.repository.FetchPetDataJob
import data.repository.GetPetDataJob
import data.repository.UpdatePetJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PetFetchCoroutine(private val viewModel: PetViewModel, private val name: String) {
    suspend fun run() {
        // The API instance is built but not used by this request.
        Retrofit.Builder()
            .baseUrl(UrlHelper.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
            .create(PetApi::class.java)
        // The whole JSON string is sent unchanged as the request body, with media type
        // application/json.
        val fetchPetDataJob = FetchPetDataJob(
            viewModel.repository,
            name.toRequestBody("application/json".toMediaType())
        )
        buildFlow(fetchPetDataJob)
            .collect(object : FlowCollector<Result<PetVO>> {
                override suspend fun emit(value: Result<PetVO>) {
                    if (value is Result.Success) {
                        value.data?.let { petVO ->
                            buildFlow(UpdatePetJob(viewModel.repository, petVO))
                                .collect(object : FlowCollector<Unit> {
                                    override suspend fun emit(value: Unit) {
                                        // Reads data.name from the request JSON, so
                                        // {"data":{"name":"cat"}} gives cat; a string that is not
                                        // a JSON object makes JSONObject throw here.
                                        val name = JSONObject(this@PetFetchCoroutine.name).optJSONObject("data")
                                            .optString("name")
                                        // Launched as its own coroutine in viewModelScope, so the
                                        // reload is not run inside this collector.
                                        viewModel.viewModelScope.launch {
                                            buildFlow(GetPetDataJob(viewModel.repository, name))
                                                .collect(object : FlowCollector<List<Pet>> {
                                                    override suspend fun emit(value: List<Pet>) {
                                                        viewModel.pets.value = value
                                                    }
                                                })
                                        }
                                    }
                                })

                        }
                    }
                }
            })

    }
}
