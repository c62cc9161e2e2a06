/*
 * Loads the clazz list for ClazzListActivity. loadData wraps the repository's fetchClazz in a
 * one-value result flow and collects it with ClazzListCollector, which passes a successful list on
 * to createUI. loadData suspends until that flow completes, so the calling coroutine stays busy
 * for the whole fetch.
 */
package app.buddy.ui

import app.flow.ResultFlow
import app.resource.Result
import com.teltatra.desktoppet.ui.list.ClazzListActivity
import data.repository.fetchClazz
import kotlinx.coroutines.flow.FlowCollector

class LoadClazzListCoroutine(
    private val activity: ClazzListActivity
) {
    suspend fun loadData() {
        val viewModel = activity.petRepository
        ResultFlow.create { viewModel.fetchClazz() }.collect(ClazzListCollector(activity = activity))
    }

    // Hands a successfully loaded list to the activity on the UI thread
    class ClazzListCollector<T>(
        private val activity: ClazzListActivity
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Each emitted value must be a Result, or the cast throws.
            val result = value as Result<*>

            if (result is Result.Success<*>) {
                // Results other than Success are ignored. A null list never reaches createUI.
                val list = result.data as List<*>?
                if (list != null) {
                    // createUI touches views, so it is posted to the UI thread.
                    activity.runOnUiThread {
                        activity.createUI(list)
                    }
                }
            }
        }
    }
}
