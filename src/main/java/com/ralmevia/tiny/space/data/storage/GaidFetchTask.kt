/*
 * Reads the advertising id in the background and writes it under KEY_GAID in the private
 * PREFERENCES file, the same two constants the tests read back. start only launches a coroutine
 * and returns, so the value appears later, and each call launches its own fetch.
 */
package com.ralmevia.tiny.space.data.storage

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.ralmevia.tiny.space.app.appScope
import com.ralmevia.tiny.space.domain.storage.IGaidFetchTask
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Fetches the advertising id once on [appScope] and keeps it in the app's preferences.
 */
class GaidFetchTask @Inject constructor(
    @ApplicationContext private val context: Context
) : IGaidFetchTask {

    override fun start() {
        // The coroutine starts on the main thread, moves to IO only for the blocking client call,
        // then returns to main for the write.
        appScope.launch {
            try {
                // The client blocks, and refuses to run on the main thread.
                val gaid = withContext(Dispatchers.IO) {
                    AdvertisingIdClient.getAdvertisingIdInfo(context).id
                }
                // apply writes to disk asynchronously; if the client gives a null id, putString
                // with null acts as remove.
                context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                    .putString(KEY_GAID, gaid)
                    .apply()
            } catch (error: Exception) {
                // Any client failure, such as Play Services being absent, lands here: it is logged
                // and nothing is written.
                Timber.e(error)
            }
        }
    }

    companion object {

        const val PREFERENCES = "storage"

        const val KEY_GAID = "gaid"
    }
}
