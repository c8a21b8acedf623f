/*
 * On any broadcast it is registered for, asks for the sync work with no delay; because runOnce
 * uses KEEP, a request that is still waiting absorbs it, and only finished work is run again.
 */
package com.ralmevia.tiny.space.data.sync

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ralmevia.tiny.space.data.storage.SyncWorker

/**
 * Asks for the sync work again on each system broadcast in [actions].
 */
class MultiReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        SyncWorker.runOnce(context, 0)
    }

    companion object {

        /**
         * System broadcasts that only a receiver registered at runtime gets.
         */
        val actions = listOf(Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT)
    }
}
