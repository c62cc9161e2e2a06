package app.viewmodel3

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.resource.Result
import data.repository.PetResourceRepository

class DownloadViewModel(val repository: PetResourceRepository) : BaseViewModel() {
    /**
     * Holds a progress value: Loading(0) at start, then Success with the reported progress, and
     * Success(100) on completion.
     */
    val downloadState = MutableLiveData<Result<Int>>()
}
