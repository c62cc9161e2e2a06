/*
 * Generates a DIY pet from a bitmap in the view model's scope and reports its state through the
 * single result LiveData. The coroutine first posts Loading(0); the generation block then reports
 * progress indices and error messages through callbacks, and each callback sets result. The
 * launched job is kept in generationJob.
 */
package app.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.error.AppError
import app.flow.FlowHelper
import app.resource.Result
import data.repository.DiyPetGenerator
import data.repository.GenerateDiyPetCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class DiyPetViewModel constructor(
    private val repository: DiyPetGenerator
) : BaseViewModel() {

    val result = MutableLiveData<Result<Int>>()
    /**
     * Each generateDiyPet call overwrites this reference with its new job.
     */
    var generationJob: Job? = null

    fun generateDiyPet(src: Bitmap){
        generationJob = viewModelScope.launch {
            // Loading(0) is posted before generation starts, so observers see it before any
            // progress or failure.
            result.value = Result.Loading(0)
            // LiveData.value may only be set on the main thread, so each callback sets result from
            // a coroutine on Dispatchers.Main.
            val onProgress: (index: Int) -> Unit = {
                viewModelScope.launch(Dispatchers.Main) {
                    // A progress index is posted as a success, so index 3 becomes Success(3).
                    val r = Result.Success(it)
                    result.value = r
                }
            }
            val onError: (msg: String) -> Unit = {
                viewModelScope.launch(Dispatchers.Main) {
                    val f = Result.Failure<Int>(AppError.Message(it))
                    result.value = f
                }
            }
            // collect() only drives the block; progress and errors reach result through the
            // callbacks, not through emissions.
            FlowHelper.fromBlock(
                GenerateDiyPetCoroutine(repository = repository, bitmap = src, onProgress = onProgress, onError = onError)
            ).collect()
        }
    }

}
