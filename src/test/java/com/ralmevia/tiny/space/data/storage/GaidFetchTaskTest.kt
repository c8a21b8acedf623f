/*
 * Runs the start-up fetch against the real client class, which throws under Robolectric, and
 * checks that the error is logged and no id is written.
 */
package com.ralmevia.tiny.space.data.storage

import android.content.Context
import android.util.Log
import com.ralmevia.tiny.space.runUntil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class GaidFetchTaskTest {

    @Test
    fun clientFailureIsLoggedAndNothingKept() {
        // No stand-in here: the served client finds no Play Services behind it.
        val failed = { ShadowLog.getLogs().any { it.type == Log.ERROR && it.msg.contains("GooglePlayServicesNotAvailableException") } }
        // Timber.e with only a throwable logs its stack trace, whose first line names the
        // exception class; ShadowLog sees it through the planted Timber tree.
        runUntil(failed)

        assertTrue(failed())
        val app = RuntimeEnvironment.getApplication()
        val preferences = app.getSharedPreferences(GaidFetchTask.PREFERENCES, Context.MODE_PRIVATE)
        // The write comes after the client call inside the try, so a throwing client leaves the
        // key absent.
        assertFalse(preferences.contains(GaidFetchTask.KEY_GAID))
    }
}
