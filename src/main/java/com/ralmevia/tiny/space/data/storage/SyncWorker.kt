/*
 * Defines the sync work and the only way it is asked for: runOnce enqueues it under the unique
 * name NAME, which the tests and MultiReceiver also go through. WorkManager builds the worker via
 * Hilt's assisted injection.
 */
package com.ralmevia.tiny.space.data.storage

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit

/**
 * The app's sync work, built by WorkManager through HiltWorkerFactory.
 */
@HiltWorker
class SyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters
) : Worker(context, params) {

    /**
     * Reports success at once, so each run ends SUCCEEDED and a later runOnce can enqueue again.
     */
    override fun doWork(): Result = Result.success()

    companion object {

        const val NAME = "sync"

        /**
         * Enqueues the sync once after delaySeconds; work that is already waiting is kept.
         */
        fun runOnce(context: Context, delaySeconds: Int) {
            val request = OneTimeWorkRequest.Builder(SyncWorker::class.java)
                .setInitialDelay(delaySeconds.toLong(), TimeUnit.SECONDS)
                .build()
            // KEEP drops the new request while work named NAME is unfinished, even if its delay
            // differs; after that work finishes, the new request is enqueued with a new id.
            WorkManager.getInstance(context).enqueueUniqueWork(NAME, ExistingWorkPolicy.KEEP, request)
        }
    }
}
