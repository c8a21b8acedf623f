/*
 * Pins NextJobIdCallable's rule on WorkManager's own database: a stored id within 0..maxId is
 * handed out and its successor stored, and any id outside that range restarts the sequence at 0.
 */
package com.ralmevia.tiny.space

import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.Preference
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NextJobIdCallableTest {

    /**
     * Uses the database of the app's WorkManager instance rather than a separate one.
     */
    private val database = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication()).workDatabase

    /** Stores [stored], runs the callable off the main thread as WorkManager does, and gives (returned, stored next). */
    private fun next(stored: Int, maxId: Int): Pair<Int, Long?> =
        Executors.newSingleThreadExecutor().submit<Pair<Int, Long?>> {
            database.preferenceDao().insertPreference(Preference("next_job_scheduler_id", stored.toLong()))
            // get below blocks the test thread until the pair is ready and rethrows any failure
            // wrapped in ExecutionException.
            val id = NextJobIdCallable(database, maxId).call()
            id to database.preferenceDao().getLongValue("next_job_scheduler_id")
        }.get()

    @Test
    fun returnsStoredIdAndStoresNext() {
        assertEquals(5 to 6L, next(5, 10))
    }

    @Test
    fun wrapsAtIntMax() {
        // At Int.MAX_VALUE the stored successor wraps to 0 instead of overflowing to
        // Int.MIN_VALUE.
        assertEquals(Int.MAX_VALUE to 0L, next(Int.MAX_VALUE, Int.MAX_VALUE))
    }

    @Test
    fun restartsOutsideRange() {
        // 11 is above maxId 10 and -3 is below 0; both give 0 and store 1, as if counting had
        // started from 0.
        assertEquals(0 to 1L, next(11, 10))
        assertEquals(0 to 1L, next(-3, 10))
    }
}
