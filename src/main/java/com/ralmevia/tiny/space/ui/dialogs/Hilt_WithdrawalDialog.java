/*
 * Base class for WithdrawalDialog that inflates dialog_withdrawal through BaseDialogFragment and
 * fills in its dependencies from a Hilt fragment component. On the first attach it wraps the host
 * context and injects the dialog one time. That wrapper is returned by getContext and used to
 * clone the layout inflater, so inflated views can reach the component. The component manager is
 * created lazily under componentManagerLock, and generatedComponent reads through it.
 */
package com.ralmevia.tiny.space.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.tontik.tiny.cube.R;
import com.ralmevia.tiny.space.ui.components.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_WithdrawalDialog extends BaseDialogFragment
  implements GeneratedComponentManagerHolder {
  /**
   * Made from the first host context and reused on later attaches; getContext returns it instead
   * of the raw host.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean contextFixDisabled;
  /**
   * Declared volatile so a thread that sees it non-null outside the lock also sees the finished
   * manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  /**
   * Keeps injectWithdrawalDialog from running more than once across attaches.
   */
  public boolean injected = false;

  public Hilt_WithdrawalDialog() {
    super(R.layout.dialog_withdrawal);
  }

  @CallSuper
  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // If a wrapper already exists, its activity must equal this one; reattaching to another
    // activity throws IllegalStateException.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Placed after super.onAttach because the wrapper is built from super.getContext(), which is
    // only set once attached.
    ensureContextWrapper();
    // Injection runs on the first attach only, and the casts mean the concrete subclass must be
    // WithdrawalDialog.
    if (!injected) {
      injected = true;
      ((WithdrawalDialog_GeneratedInjector) generatedComponent()).injectWithdrawalDialog((WithdrawalDialog) this);
    }
  }

  @CallSuper
  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((WithdrawalDialog_GeneratedInjector) generatedComponent()).injectWithdrawalDialog((WithdrawalDialog) this);
    }
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with the wrapped context gives views inflated here access to the
    // dialog's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The first check avoids locking on every call; the second, under the lock, makes sure only
    // one manager is ever stored.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Only the first call with a null wrapper sets these, so the wrapper and fix flag stay tied
      // to the first host.
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @Nullable
  public final Context getContext() {
    // When detached with the fix enabled (flag false), this returns null as a plain fragment
    // would; with the fix disabled it still returns the earlier wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }
}
