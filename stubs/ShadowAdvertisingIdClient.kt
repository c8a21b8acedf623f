// Stand-in for Google Play Services' advertising id service, which is not on these machines: a
// Robolectric shadow of the served AdvertisingIdClient, registered by the tests and the start
// command. It answers one id that it makes at random, once per run, and keeps.
package com.ralmevia.tiny.space.stubs

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.UUID
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(AdvertisingIdClient::class)
class ShadowAdvertisingIdClient {

    companion object {

        val id: String by lazy { UUID.randomUUID().toString() }

        /**
         * Never throws; the real call needs Play Services and a background thread.
         */
        @JvmStatic
        @Implementation
        fun getAdvertisingIdInfo(context: Context): AdvertisingIdClient.Info =
            AdvertisingIdClient.Info(id, false)
    }
}
