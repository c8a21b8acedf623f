/*
 * Application entry point that Hilt injects, and the provider of WorkManager's configuration. On
 * each process start it sets up logging, schedules SyncWorker once and registers a MultiReceiver
 * for all of its actions. It then starts the advertising-ID fetch.
 */
package com.ralmevia.tiny.space.app

import android.app.Application
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.ralmevia.tiny.space.data.storage.SyncWorker
import com.ralmevia.tiny.space.data.sync.MultiReceiver
import com.ralmevia.tiny.space.domain.metric.IAnalytics
import com.ralmevia.tiny.space.domain.resource.IResourceProvider
import com.ralmevia.tiny.space.domain.storage.IGaidFetchTask
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import timber.log.Timber

@HiltAndroidApp(Application::class)
class App : Hilt_App(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var resourceProvider: IResourceProvider

    @Inject
    lateinit var analytics: IAnalytics

    @Inject
    lateinit var gaidFetchTask: IGaidFetchTask

    /**
     * The injected factory lets WorkManager build workers that take Hilt dependencies. Reading
     * this before injection throws, because the field is lateinit.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        // Hilt_App injects the lateinit fields here, so this must come before any of them are
        // used.
        super.onCreate()

        Timber.plant(Timber.DebugTree())

        SyncWorker.runOnce(this, 4)

        // Registered in code with RECEIVER_NOT_EXPORTED, so other apps cannot deliver broadcasts
        // to it. The filter holds every action listed in MultiReceiver.actions.
        ContextCompat.registerReceiver(
            this,
            MultiReceiver(),
            IntentFilter().apply { MultiReceiver.actions.forEach(::addAction) },
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        gaidFetchTask.start()
    }
}
