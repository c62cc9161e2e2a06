/*
 * Keeps a PetApi created lazily from the given Retrofit, together with a mutable list of pet
 * layouts and a count.
 */
package app.viewmodel

import api.PetApi
import app.base.BaseViewModel
import com.teltatra.desktoppet.feature.pet.PetLayout
import retrofit2.Retrofit

class RetrofitViewModel(private val retrofit: Retrofit) : BaseViewModel() {
    private val petApi by lazy {
        retrofit.create(PetApi::class.java)
    }
    val petLayouts = ArrayList<PetLayout>()
    var petCount = 0
}
