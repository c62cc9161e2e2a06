package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.resource.Result
import data.repository.PetResourceRepository
import kotlinx.coroutines.launch

class DownloadViewModel(val repository: PetResourceRepository) : BaseViewModel() {
    /**
     * Holds a progress value: Loading(0) at start, then Success with the reported progress, and
     * Success(100) on completion.
     */
    val downloadState = MutableLiveData<Result<Int>>()

    /**
     * Downloads the pet's zip from url and unpacks it into the pet's folder; progress goes to
     * downloadState.
     */
    fun downloadAndUnzip(url: String, petId: Int) {
        viewModelScope.launch {
            DownloadAndUnzipCoroutine(this@DownloadViewModel, url, petId).run()
        }
    }
}
