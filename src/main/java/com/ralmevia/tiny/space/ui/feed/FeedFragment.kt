/*
 * FeedFragment extends Hilt_FeedFragment; the entry point adds injectFeedFragment to
 * FragmentComponent.
 */
package com.ralmevia.tiny.space.ui.feed

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

class FeedFragment : Hilt_FeedFragment()

@EntryPoint
@InstallIn(FragmentComponent::class)
interface FeedFragment_GeneratedInjector {

    fun injectFeedFragment(feedFragment: FeedFragment)
}
