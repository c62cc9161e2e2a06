/*
 * Loads data for BuddyListActivity in two independent parts. When clazzNameJson is set, fetchPets
 * starts in the view model's scope. Separately, the DIY pet is fetched through dataGenerator and,
 * on success, written back with updatePet. Nothing orders one part after the other, so either may
 * finish first.
 */
package app.buddy.ui

import androidx.lifecycle.viewModelScope
import app.flow.resultFlow
import app.resource.Result
import com.teltatra.desktoppet.data.vo.PetVoItem
import com.teltatra.desktoppet.ui.list.BuddyListActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import data.repository.fetchDiyPet
import data.repository.updatePet

/**
 * 处理BuddyListActivity中加载Pet数据和更新Diy Pet的协程
 */
object LoadPetListCoroutine {

    /**
     * 加载Pet数据和更新Diy Pet信息的协程
     */
    suspend fun loadData(activity: BuddyListActivity) {
        // 加载Pet数据
        if (activity.clazzNameJson != null) {
            // fetchPets runs in viewModelScope and is not awaited. The DIY fetch below starts
            // right away and outlives the activity's own scopes.
            val updateDataJson = activity.clazzNameJson
            // fetchPets gets this local copy, which is the value that passed the check, even if
            // the property changes afterwards.
            if (updateDataJson != null) {
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch {
                    viewModel.fetchPets(updateDataJson)
                }
            }
        }
        
        // 更新Diy Pet
        val repository = activity.dataGenerator
        // collect suspends until this flow completes, so loadData returns only after the DIY
        // result is handled.
        resultFlow { repository.fetchDiyPet() }.collect(LoadDataCollector(activity))
    }

    /**
     * 处理PetVoItem数据的收集器
     */
    class LoadDataCollector(val activity: BuddyListActivity) : FlowCollector<Result<PetVoItem>> {
        /**
         * Only a Success with non-null data triggers updatePet. Every other result is ignored, and
         * the update's own results are collected and discarded.
         */
        override suspend fun emit(value: Result<PetVoItem>) {
            when (value) {
                is Result.Success -> {
                    val newData = value.data
                    if (newData != null) {
                        val repository = activity.dataGenerator
                        // This collect suspends, so emit returns only after updatePet has run on
                        // Dispatchers.IO, and that also holds up loadData.
                        resultFlow { repository.updatePet(newData) }.collect()
                    }
                }
                else -> {}
            }
        }
    }
}
