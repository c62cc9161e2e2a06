/*
 * Runs pet actions against an ActivePetDaoHolder and reports results only through LiveData fields,
 * never through return values. Each public method launches a coroutine in viewModelScope, wraps
 * one action with FlowHelper.fromSuspend, and sets the matching LiveData for each value the flow
 * emits. Callers observe the LiveData instead of waiting on the calls.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.flow.FlowHelper
import com.teltatra.desktoppet.data.entity.ActivePet
import data.repository.DeletePetAction
import data.repository.ShowPetAction
import data.repository.GetPetAction
import data.repository.GetPetsAction
import data.repository.ActivePetDaoHolder
import data.repository.HidePetAction
import data.repository.ReplaceLastPetAction
import kotlinx.coroutines.launch

class ActivePetViewModel constructor(
    private val repository: ActivePetDaoHolder
) : BaseViewModel() {

    val pets = MutableLiveData<List<ActivePet>>()

    val insertedPetId = MutableLiveData<Int>()
    /**
     * Written by both removePet and insertPet's replacement, so an observer cannot tell which path
     * removed the id.
     */
    val removedPetId = MutableLiveData<Int>()
    val hiddenPetId = MutableLiveData<Int>()
    val shownPetId = MutableLiveData<Int>()
    val queriedPet = MutableLiveData<ActivePet>()

    fun insertPet(petModel: ActivePet) {
        viewModelScope.launch {
            FlowHelper.fromSuspend(ReplaceLastPetAction(repository, petModel))
                .collect {
                    // The replace action's emitted value is cast to Number and narrowed to Int as
                    // the removed pet's id; a non-Number value makes the cast throw inside the
                    // coroutine.
                    val removedId = (it as Number).toInt()
                    val insertId = petModel.petID
                    // The inserted id comes from the model, not the action, and is set before
                    // removedPetId, so observers see the insert first.
                    insertedPetId.value = insertId
                    removedPetId.value = removedId
                }
        }
    }

    fun removePet(id:Int){
        viewModelScope.launch {
            FlowHelper.fromSuspend(DeletePetAction(repository, id))
                .collect {
                    removedPetId.value = id
                }
        }
    }

    fun showPet(id:Int){
        viewModelScope.launch {
            // showPet runs ShowPetAction and hidePet runs HidePetAction; each only posts its
            // id after the action emits.
            FlowHelper.fromSuspend(ShowPetAction(repository, id))
                .collect {
                    shownPetId.value = id
                }
        }
    }

    fun hidePet(id:Int){
        viewModelScope.launch {
            FlowHelper.fromSuspend(HidePetAction(repository, id))
                .collect {
                    hiddenPetId.value = id
                }
        }
    }

    fun getAllPet() {
        viewModelScope.launch {
            FlowHelper.fromSuspend(GetPetsAction(repository))
                .collect {
                    // Each emission replaces the whole list rather than merging into it.
                    pets.value = it
                }
        }
    }

    fun queryById(id: Int) {
        viewModelScope.launch {
            FlowHelper.fromSuspend(GetPetAction(repository, id))
                .collect {
                    queriedPet.value = it
                }
        }
    }

}
