/*
 * Runs one download-and-unzip for a DownloadViewModel and reports it through the view model's
 * downloadState. run sets Loading(0), then collects the flow that buildFlow makes from a
 * DownloadAndUnzipJob with a collector that discards every value. Failure, progress and completion
 * therefore reach downloadState only through the job's callbacks, and each callback launches its
 * update on the main dispatcher in viewModelScope.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.error.AppError
import app.resource.Result
import app.util.buildFlow
import data.repository.DownloadAndUnzipJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class DownloadAndUnzipCoroutine(
    private val viewModel: DownloadViewModel,
    private val url: String,
    private val petId: Int
) {
    object UnitCollector : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {}
    }

    suspend fun run() {
        viewModel.downloadState.value = Result.Loading(0)
        buildFlow(
            DownloadAndUnzipJob(
                resourceRepository = viewModel.repository,
                url = url,
                petId = petId,
                onFailure = {
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        viewModel.downloadState.value = Result.Failure(AppError.Type.DOWNLOAD_FAILED)
                    }
                },
                onProgress = { progress ->
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        viewModel.downloadState.value = Result.Success(progress)
                    }
                },
                onComplete = {
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        // Completion is shown as Success(100), the same value a full progress
                        // report gives, not as a separate state.
                        viewModel.downloadState.value = Result.Success(100)
                    }
                }
            )
        )
            .collect(UnitCollector)
    }
}
