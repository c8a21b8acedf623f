/*
 * Opens each screen in a live MainActivity and checks that it gets a view and a Hilt component.
 * Then checks ToolbarSectionBinding against the toolbar_section layout: it finds both views, and
 * fails with the view's resource name when one is gone.
 */
package com.ralmevia.tiny.space.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ralmevia.tiny.space.databinding.ToolbarSectionBinding
import com.ralmevia.tiny.space.ui.auth.AuthFragment
import com.ralmevia.tiny.space.ui.dialogs.TonLimitDialog
import com.ralmevia.tiny.space.ui.dialogs.WithdrawalDialog
import com.ralmevia.tiny.space.ui.feed.FeedFragment
import com.tontik.tiny.cube.R
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own resumed activity
     * already showing AuthFragment.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun eachScreenOpensWithItsLayoutAndComponent() {
        // Order matters: AuthFragment is checked first, before FeedFragment's replace takes the
        // container from it.
        val screens = listOf(
            activity.supportFragmentManager.findFragmentById(android.R.id.content)!!,
            FeedFragment(), TonLimitDialog(), WithdrawalDialog())
        assertTrue(screens[0] is AuthFragment)

        for (screen in screens) {
            if (screen is DialogFragment) {
                // showNow commits at once, so the dialog and its view exist before the asserts
                // run.
                screen.showNow(activity.supportFragmentManager, null)
                assertTrue(screen.dialog!!.isShowing)
            } else if (!screen.isAdded) {
                activity.supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, screen).commitNow()
            }
            assertNotNull(screen.view)
            // The cast throws ClassCastException for a screen not built on a Hilt base, so it
            // checks that too.
            assertNotNull((screen as GeneratedComponentManagerHolder).generatedComponent())
        }
    }

    @Test
    fun toolbarBindingFindsItsViews() {
        // With a null parent the layout inflates as a detached tree, and the returned view is its
        // root.
        val view = LayoutInflater.from(activity).inflate(R.layout.toolbar_section, null)

        // bind looks up each required id under the root and returns those same view objects.
        val binding = ToolbarSectionBinding.bind(view)

        assertSame(view, binding.root)
        assertSame(view.findViewById(R.id.toolbar_logo), binding.toolbarLogo)
        assertSame(view.findViewById(R.id.toolbar_title), binding.toolbarTitle)
    }

    @Test
    fun toolbarBindingNamesMissingView() {
        val view = LayoutInflater.from(activity).inflate(R.layout.toolbar_section, null) as ViewGroup
        // removeView does nothing for a view that is not a direct child, so this test needs
        // toolbar_title directly under the root.
        view.removeView(view.findViewById(R.id.toolbar_title))

        val error = assertThrows(NullPointerException::class.java) { ToolbarSectionBinding.bind(view) }

        // The message names the missing id by its full resource name, package included, taken from
        // the view's resources.
        assertEquals("Missing required view with ID: com.tontik.tiny.cube:id/toolbar_title", error.message)
    }
}
