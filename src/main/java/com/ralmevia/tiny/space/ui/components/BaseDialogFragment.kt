/*
 * Passes a layout resource to DialogFragment, which inflates it as the dialog's view.
 */
package com.ralmevia.tiny.space.ui.components

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment(@LayoutRes layoutId: Int) : DialogFragment(layoutId)
