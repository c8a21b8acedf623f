/*
 * Each pass moves the paused main looper forward one fake second and sleeps 10 ms; on timeout it
 * returns quietly, so callers assert afterwards.
 */
package com.ralmevia.tiny.space

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Lets the main looper's clock and the app's background threads run until [done], ten seconds at most. */
fun runUntil(done: () -> Boolean) {
    val deadline = System.nanoTime() + 10_000_000_000
    while (!done() && System.nanoTime() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(10)
    }
}
