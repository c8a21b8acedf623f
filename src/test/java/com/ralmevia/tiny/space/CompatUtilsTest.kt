/*
 * Checks three CompatUtils helpers under Robolectric: session tickets refused for a socket from
 * the default factory, icon padding routed through a PropertyMapper, and window contrast flags set
 * on a real activity's window.
 */
package com.ralmevia.tiny.space

import android.app.Activity
import android.view.inspector.PropertyMapper
import com.tontik.tiny.cube.R
import java.lang.reflect.Proxy
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CompatUtilsTest {

    @Test
    fun rejectsSocketNotFromPlatform() {
        // The test treats a socket from the default factory as one not from the platform, which
        // enableSessionTickets rejects with IllegalArgumentException.
        val socket = SSLSocketFactory.getDefault().createSocket() as SSLSocket

        assertThrows(IllegalArgumentException::class.java) { CompatUtils.enableSessionTickets(socket) }
    }

    @Test
    fun mapsIconPadding() {
        val mapped = mutableListOf<Any?>()
        // A dynamic proxy implements every PropertyMapper method by recording its arguments and
        // returning 42, so the test sees what mapIconPadding passed and that it returns the
        // mapper's result unchanged.
        val mapper = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PropertyMapper::class.java)) { _, _, args ->
            mapped.addAll(args)
            42
        } as PropertyMapper

        assertEquals(42, CompatUtils.mapIconPadding(mapper))
        // Exactly one call is expected, carrying the property name and the attribute id; any
        // second call would add entries and fail this.
        assertEquals(listOf("iconPadding", R.attr.iconPadding), mapped)
    }

    @Test
    fun setsWindowContrastFlags() {
        val window = Robolectric.buildActivity(Activity::class.java).setup().get().window
        // The start values are the opposite of the expected ones, so the asserts prove that both
        // calls changed the flags.
        window.isNavigationBarContrastEnforced = false
        window.isStatusBarContrastEnforced = true

        CompatUtils.enableNavigationBarContrast(window)
        CompatUtils.disableStatusBarContrast(window)

        assertTrue(window.isNavigationBarContrastEnforced)
        assertFalse(window.isStatusBarContrastEnforced)
    }
}
