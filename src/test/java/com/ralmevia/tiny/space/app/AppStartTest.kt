/*
 * Checks, from outside, what App and MainActivity do at start: injected fields, a planted Timber
 * tree, one sync request, MultiReceiver registered for its actions, AuthFragment shown, and the
 * advertising id kept via the shadowed client. Robolectric creates a new App for each test.
 */
package com.ralmevia.tiny.space.app

import android.content.Context
import androidx.work.WorkManager
import com.ralmevia.tiny.space.data.storage.GaidFetchTask
import com.ralmevia.tiny.space.data.storage.SyncWorker
import com.ralmevia.tiny.space.data.sync.MultiReceiver
import com.ralmevia.tiny.space.runUntil
import com.ralmevia.tiny.space.stubs.ShadowAdvertisingIdClient
import com.ralmevia.tiny.space.ui.MainActivity
import com.ralmevia.tiny.space.ui.auth.AuthFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timber.log.Timber

/** Starts the app as Android does: App from the manifest, then the launcher activity. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAdvertisingIdClient::class])
class AppStartTest {

    /**
     * The cast fails unless Robolectric created the manifest's App as the application.
     */
    private val app = RuntimeEnvironment.getApplication() as App

    @Test
    fun startsAppWithAuthScreen() {
        // setup drives the activity through create, start and resume, so onCreate has already
        // added AuthFragment.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertNotNull(app.workerFactory)
        assertNotNull(app.resourceProvider)
        assertNotNull(app.analytics)
        // The concrete type shows that AppModule's binding reached App.
        assertTrue(app.gaidFetchTask is GaidFetchTask)
        assertTrue(Timber.treeCount > 0)
        // Exactly one record under SyncWorker.NAME means the sync was enqueued once at start.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(SyncWorker.NAME).get()
        assertEquals(1, work.size)
        val receiver = shadowOf(app).registeredReceivers.single { it.broadcastReceiver is MultiReceiver }
        // Compares the filter's actions, in order, with MultiReceiver.actions, so the runtime
        // registration must list all of them in that order.
        assertEquals(MultiReceiver.actions, receiver.intentFilter.actionsIterator().asSequence().toList())
        val screen = activity.supportFragmentManager.findFragmentById(android.R.id.content)
        // A non-null view means the fragment reached onCreateView under the resumed activity.
        assertTrue(screen is AuthFragment && screen.view != null)
        println("Started ${app.javaClass.simpleName}: ${activity.javaClass.simpleName} shows ${screen!!.javaClass.simpleName}")
    }

    @Test
    fun keepsAdvertisingIdFetchedAtStart() {
        val preferences = app.getSharedPreferences(GaidFetchTask.PREFERENCES, Context.MODE_PRIVATE)
        // The fetch resumes on the main dispatcher after the IO call, and Robolectric's paused
        // main looper runs that resumption only when idled, hence runUntil.
        runUntil { preferences.contains(GaidFetchTask.KEY_GAID) }
        // The shadow returns the same lazily made id on every call, so it must equal the stored
        // value.
        assertEquals(ShadowAdvertisingIdClient.id, preferences.getString(GaidFetchTask.KEY_GAID, null))
    }
}
