/*
 * Loads image folders from the MediaViewModel's repository: run sets foldersState to Loading(0),
 * then passes each Result from the GetImageFoldersCoroutine flow straight into foldersState.
 */
package app.viewmodel

import app.resource.Result
import app.util.buildFlow
import com.teltatra.desktoppet.data.vo.MediaFolder
import data.repository.GetImageFoldersCoroutine
import kotlinx.coroutines.flow.FlowCollector

class FoldersLoadCoroutine(private val viewModel: MediaViewModel) {
    suspend fun run() {
        viewModel.foldersState.value = Result.Loading(0)
        buildFlow(GetImageFoldersCoroutine(viewModel.repository))
            .collect(object : FlowCollector<Result<List<MediaFolder>>> {
                override suspend fun emit(value: Result<List<MediaFolder>>) {
                    viewModel.foldersState.value = value
                }
            })

    }
}
