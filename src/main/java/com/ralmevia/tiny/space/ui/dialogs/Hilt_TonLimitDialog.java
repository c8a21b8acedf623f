/*
 * Base class for TonLimitDialog that inflates dialog_ton_limit through BaseDialogFragment and
 * injects the dialog from a Hilt fragment component. The first attach wraps the host context and
 * runs member injection one time. getContext and the cloned layout inflater both hand out that
 * wrapper so child views can reach the component. componentManager creates the manager lazily
 * under a lock, and generatedComponent reads through it.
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

public abstract class Hilt_TonLimitDialog extends BaseDialogFragment
  implements GeneratedComponentManagerHolder {
  /**
   * Set on the first attach from the host context and kept afterwards; this is what getContext
   * returns.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean contextFixDisabled;
  /**
   * Declared volatile so the lock-free first read in componentManager never sees a half-built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  /**
   * Ensures injectTonLimitDialog runs once even if the dialog is attached again.
   */
  public boolean injected = false;

  public Hilt_TonLimitDialog() {
    super(R.layout.dialog_ton_limit);
  }

  @CallSuper
  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // A second attach must come from the same activity the wrapper was made for; any other
    // activity throws IllegalStateException.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Must follow super.onAttach, because ensureContextWrapper reads super.getContext(), which is
    // null before attach.
    ensureContextWrapper();
    // Injection happens on the first attach only; the casts require the concrete subclass to be
    // TonLimitDialog, or a ClassCastException is thrown.
    if (!injected) {
      injected = true;
      ((TonLimitDialog_GeneratedInjector) generatedComponent()).injectTonLimitDialog((TonLimitDialog) this);
    }
  }

  @CallSuper
  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((TonLimitDialog_GeneratedInjector) generatedComponent()).injectTonLimitDialog((TonLimitDialog) this);
    }
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this dialog get the wrapped context, which carries the component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // second check stops a racing thread from replacing it.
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
      // Runs only while no wrapper exists, so the first host's context and fix flag stay for the
      // dialog's lifetime.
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
    // Example: after detach super.getContext() is null; if the fix is enabled this returns null,
    // and if it is disabled the stale wrapper is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }
}
