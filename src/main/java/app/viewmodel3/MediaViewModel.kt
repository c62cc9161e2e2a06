package app.viewmodel3

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.resource.Result
import com.teltatra.desktoppet.data.vo.MediaFolder
import data.repository.MediaRepository

class MediaViewModel(val repository: MediaRepository) : BaseViewModel() {
    private val liveData = MutableLiveData<Any>()
    val foldersState = MutableLiveData<Result<List<MediaFolder>>>()
    /**
     * The same instance as foldersState, so observers of either see identical updates.
     */
    val folders: MutableLiveData<Result<List<MediaFolder>>> = foldersState
}
