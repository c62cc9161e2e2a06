package app.viewmodel3

import api.PetApi
import app.base.BaseViewModel
import retrofit2.Retrofit

class RetrofitViewModel(private val retrofit: Retrofit) : BaseViewModel() {
    /**
     * Created on first access, so the API proxy is built only if used.
     */
    private val petApi by lazy {
        retrofit.create(PetApi::class.java)
    }
    val items = ArrayList<Any>()
    var index = 0
}
