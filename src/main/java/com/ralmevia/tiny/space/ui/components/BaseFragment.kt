/*
 * Passes a layout resource to Fragment, whose default onCreateView inflates it.
 */
package com.ralmevia.tiny.space.ui.components

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId)
