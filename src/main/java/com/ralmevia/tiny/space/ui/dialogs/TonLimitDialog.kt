/*
 * TonLimitDialog extends Hilt_TonLimitDialog; the entry point adds injectTonLimitDialog to
 * FragmentComponent.
 */
package com.ralmevia.tiny.space.ui.dialogs

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

class TonLimitDialog : Hilt_TonLimitDialog()

@EntryPoint
@InstallIn(FragmentComponent::class)
interface TonLimitDialog_GeneratedInjector {

    fun injectTonLimitDialog(tonLimitDialog: TonLimitDialog)
}
