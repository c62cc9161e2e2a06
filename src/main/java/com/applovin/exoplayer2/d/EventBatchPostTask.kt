/*
 * With tag 1, sends one JSON event batch by HTTP POST and reports the outcome to the callback. run
 * does the network work on whatever thread calls it; the uploader hands it to an executor.
 */
package com.applovin.exoplayer2.d

import com.event.sdk.utils.EventHelper
import com.event.sdk.utils.L
import config.SdkConfig
import org.json.JSONObject
import upload.Callback
import java.net.HttpURLConnection
import java.net.URL

/**
 * Shared runnable whose behaviour is chosen by [tag].
 */
class EventBatchPostTask(
    val first: Any?,
    val callback: Callback,
    val tag: Int,
    val body: JSONObject
) : Runnable {

    override fun run() {
        when (tag) {
            1 -> {
                // POSTs one batch, with the device params beside it, to the event base URL.
                var connection: HttpURLConnection? = null
                try {
                    // Device params are merged into body without overwriting keys the batch
                    // already has. For example, if both set "e", the body's value is kept.
                    val params = EventHelper.requestParams.toMap()
                    val keys = params.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        if (!body.has(key)) body.put(key, params.get(key))
                    }
                    val data = body.toString().toByteArray(Charsets.UTF_8)
                    connection = URL(SdkConfig.baseUrl).openConnection() as HttpURLConnection
                    // Both timeouts are 15 seconds. A slow server ends in an exception, which is
                    // handled below.
                    connection.connectTimeout = 15000
                    connection.readTimeout = 15000
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.outputStream.use { it.write(data) }
                    // Reading responseCode waits for the server's answer. Any status other than
                    // 200 is reported as false rather than as a failure.
                    val code = connection.responseCode
                    L.d("events upload answered $code")
                    callback.onResult(code == HttpURLConnection.HTTP_OK)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any exception, such as a timeout or a bad URL, goes to onFailure instead of
                    // onResult.
                    callback.onFailure()
                } finally {
                    // This runs after both success and failure. connection is still null if the
                    // failure came before openConnection.
                    connection?.disconnect()
                }
            }
        }
    }
}
