/*
 * WithdrawalDialog extends Hilt_WithdrawalDialog; the entry point adds injectWithdrawalDialog to
 * FragmentComponent, which member-injects it.
 */
package com.ralmevia.tiny.space.ui.dialogs

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

class WithdrawalDialog : Hilt_WithdrawalDialog()

@EntryPoint
@InstallIn(FragmentComponent::class)
interface WithdrawalDialog_GeneratedInjector {

    fun injectWithdrawalDialog(withdrawalDialog: WithdrawalDialog)
}
