/*
 * Holds the folder-list state and starts its loading: loadFolders launches a FoldersLoadCoroutine
 * in viewModelScope, which writes every result into foldersState.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.resource.Result
import com.teltatra.desktoppet.data.vo.MediaFolder
import data.repository.MediaRepository
import kotlinx.coroutines.launch

class MediaViewModel(val repository: MediaRepository) : BaseViewModel() {
    private val liveData = MutableLiveData<Any>()
    val foldersState = MutableLiveData<Result<List<MediaFolder>>>()
    /**
     * Same instance as foldersState, so observers of either name see every update.
     */
    val folders: MutableLiveData<Result<List<MediaFolder>>> = foldersState

    /**
     * Loads the image folders of the device into foldersState.
     */
    fun loadFolders() {
        viewModelScope.launch { FoldersLoadCoroutine(this@MediaViewModel).run() }
    }
}
