/*
 * A WorkManager job that asks PetServiceController to ensure the pet service is running, then
 * reports success whenever that call returns, so no retry is scheduled.
 */
package com.teltatra.desktoppet.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.util.PetServiceController

class PetServiceWorker(val context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        PetServiceController.ensureServiceRunning()
        return Result.success()
    }
}
