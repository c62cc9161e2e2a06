/*
 * Turns a list of AppEvent items into one JSON batch and queues its POST on a shared executor. The
 * callback hears the result later, from that task.
 */
package com.applovin.exoplayer2.d

import app.tracking.UploadAction
import com.event.sdk.model.AppEvent
import org.json.JSONArray
import org.json.JSONObject

/**
 * Shared adapter whose behaviour is chosen by [tag].
 */
class EventBatchUploader(
    val tag: Int
) : UploadAction {

    override fun upload(list: List<*>, callback: upload.Callback) {
        // An empty list sends nothing, and the callback is never used.
        if (list.isNotEmpty()) {
            try {
                val jSONObject = JSONObject()
                // Every item must be an AppEvent. Otherwise the cast throws and is caught below,
                // nothing is sent and the callback is not called.
                jSONObject.put("events", JSONArray(list.map { JSONObject((it as AppEvent).toMap()) }))
                jSONObject.put("svc", "1.0")
                jSONObject.put("e", "imp")
                // Lazy creation is checked a second time under the class lock, so concurrent
                // callers create only one upload.UploadExecutor. A thread that waited on the lock finds the
                // instance already set.
                if (upload.UploadExecutor.instance == null) {
                    synchronized(upload.UploadExecutor::class.java) {
                        if (upload.UploadExecutor.instance == null) {
                            upload.UploadExecutor.instance = upload.UploadExecutor()
                        }
                    }
                }

                // The !! holds because the block above always leaves an instance set.
                val instance = upload.UploadExecutor.instance!!
                val task = EventBatchPostTask(instance, callback, 1, jSONObject)
                // The request runs on instance.executor, so this method returns before anything is sent.
                instance.executor.execute(task)
            } catch (e: Exception) {
                // Errors while building or queueing the batch are only printed, so the callback
                // hears nothing.
                e.printStackTrace()
            }
        }
    }
}
