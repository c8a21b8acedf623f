/*
 * Hosts the first screen: on a fresh start it places AuthFragment directly in the window's content
 * frame, without a layout of its own. @AndroidEntryPoint with AppCompatActivity makes
 * Hilt_MainActivity extend AppCompatActivity.
 */
package com.ralmevia.tiny.space.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ralmevia.tiny.space.ui.auth.AuthFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The launcher activity; the app's screens attach to it and get their Hilt components from it.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the FragmentManager restores the fragment already there, so adding again
        // would stack a second AuthFragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, AuthFragment())
                .commit()
        }
    }
}
