/*
 * Follows the unique sync work enqueued at start: it runs to success, a broadcast asks for it
 * again once it has finished, and a repeat request made while it waits is dropped.
 */
package com.ralmevia.tiny.space.data.storage

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.ralmevia.tiny.space.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SyncWorkerTest {

    private val app: Context = RuntimeEnvironment.getApplication()

    /**
     * Blocks on WorkManager's future for every record under the name, finished ones included.
     */
    private fun syncWork(): List<WorkInfo> =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(SyncWorker.NAME).get()

    @Test
    fun syncWorkEnqueuedAtStartSucceeds() {
        runUntil { syncWork().single().state == WorkInfo.State.SUCCEEDED }
        assertEquals(WorkInfo.State.SUCCEEDED, syncWork().single().state)
    }

    @Test
    fun broadcastAsksForSyncAgain() {
        runUntil { syncWork().single().state == WorkInfo.State.SUCCEEDED }
        val first = syncWork().single().id

        // ACTION_USER_PRESENT is one of MultiReceiver's actions; idle delivers the broadcast on
        // the main looper, and onReceive then calls runOnce.
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        shadowOf(Looper.getMainLooper()).idle()

        // Finished work does not hold back KEEP, so the new request adds a record with a new id.
        assertTrue(syncWork().any { it.id != first })
    }

    @Test
    fun waitingWorkIsKept() {
        // Read before any looper idling, the start-up request has not run yet and is still
        // ENQUEUED.
        val waiting = syncWork().single()
        assertEquals(WorkInfo.State.ENQUEUED, waiting.state)

        SyncWorker.runOnce(app, 0)

        // KEEP ignored the new request: the only record is still the waiting one.
        assertEquals(listOf(waiting.id), syncWork().map { it.id })
    }
}
