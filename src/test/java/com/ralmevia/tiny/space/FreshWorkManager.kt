/*
 * Clears both static slots that WorkManager.getInstance reads: setDelegate(null) empties the
 * delegate, and the private default instance is nulled by reflection, since no setter reaches it.
 */
package com.ralmevia.tiny.space

import androidx.work.impl.WorkManagerImpl
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric keeps static state from test to test: before each test's App starts, WorkManager's
 * instance is dropped, so that App makes its own, as a new process would.
 */
class FreshWorkManager : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() {
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }
}
