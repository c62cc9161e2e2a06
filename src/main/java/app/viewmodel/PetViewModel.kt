package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.util.buildFlow
import com.teltatra.desktoppet.data.entity.Pet
import data.repository.ActivePetDaoHolder
import data.repository.PetRepository
import data.repository.QueryByIdJob
import data.repository.UnlockSpecial2Job
import data.repository.UnlockSpecialJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PetViewModel(
    val repository: PetRepository,
    petDaoHolder: ActivePetDaoHolder
) : BaseViewModel() {
    val pets = MutableLiveData<List<Pet>>()

    /**
     * viewModelScope runs on the main dispatcher, which LiveData.value requires, and it cancels
     * the query when the view model is cleared.
     */
    fun loadPetById(petId: Int) {
        viewModelScope.launch {
            buildFlow(QueryByIdJob(repository = repository, petId = petId))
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
    val specialUnlocked = MutableLiveData<Unit>()
    val special2Unlocked = MutableLiveData<Unit>()
    val queryDone = MutableLiveData<Unit>()
    val updatePetDone = MutableLiveData<Unit>()
    val loadDone = MutableLiveData<Unit>()

    /**
     * Fetches the pets of a class (clazzNameJson is the request body {"data":{"name":<class>}}),
     * stores them and posts those of the class to pets.
     */
    suspend fun fetchPets(clazzNameJson: String) = PetFetchCoroutine(this, clazzNameJson).run()

    /**
     * Unlocks the first special animation; specialUnlocked tells the screen.
     */
    fun unlockSpecial(petId: Int) {
        viewModelScope.launch {
            buildFlow(UnlockSpecialJob(repository, petId)).collect { specialUnlocked.value = Unit }
        }
    }

    /**
     * Unlocks the second special animation; special2Unlocked tells the screen.
     */
    fun unlockSpecial2(petId: Int) {
        viewModelScope.launch {
            buildFlow(UnlockSpecial2Job(repository, petId)).collect { special2Unlocked.value = Unit }
        }
    }


}
