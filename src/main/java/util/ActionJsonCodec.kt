/*
 * A new Gson is built for every call and turns the list into a JSON array.
 */
package util

import com.google.gson.Gson

/**
 * Writes an action list as the JSON text stored in pet.action.
 */
object ActionJsonCodec {
    fun encode(actions: List<Any?>): String = Gson().toJson(actions)
}
