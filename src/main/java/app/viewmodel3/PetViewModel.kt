package app.viewmodel3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.util.buildFlow
import com.teltatra.desktoppet.data.entity.Pet
import data.repository.PetDaoHolder
import data.repository.PetRepository
import data.repository.QueryByIdJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PetViewModel(
    val repository: PetRepository,
    petDaoHolder: PetDaoHolder
) : BaseViewModel() {
    val pets = MutableLiveData<List<Pet>>()

    /**
     * viewModelScope runs on the main dispatcher, which LiveData.value requires, and it cancels
     * the query when the view model is cleared.
     */
    fun loadPetById(petId: Int) {
        viewModelScope.launch {
            buildFlow(QueryByIdJob(repository = repository, id = petId))
                .collect(object : FlowCollector<Pet?> {
                    override suspend fun emit(value: Pet?) {
                        // A null result is posted as-is, clearing pet.
                        pet.value = value
                    }

                })
        }
    }

    /**
     * Declared after loadPetById but initialised at construction, before any call can use it.
     */
    val pet = MutableLiveData<Pet>()
    val fetchDone = MutableLiveData<Unit>()
    val deleteDone = MutableLiveData<Unit>()
    val saveDone = MutableLiveData<Unit>()
    val queryDone = MutableLiveData<Unit>()
    val updatePetDone = MutableLiveData<Unit>()
    val loadDone = MutableLiveData<Unit>()


}
