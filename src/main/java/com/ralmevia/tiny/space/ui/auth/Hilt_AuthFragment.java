/*
 * Base class for AuthFragment that ties the fragment to a Hilt fragment component and inflates the
 * fragment_auth layout through BaseFragment. On attach it wraps the host context once and creates
 * the component the first time. That wrapper is what getContext returns and what the layout
 * inflater is cloned with, so views can reach the component. componentManager builds the manager
 * lazily under a lock, and generatedComponent reads through it.
 */
package com.ralmevia.tiny.space.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.tontik.tiny.cube.R;
import com.ralmevia.tiny.space.ui.components.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_AuthFragment extends BaseFragment
  implements GeneratedComponentManagerHolder {
  /**
   * Built from the first host context and reused on every later attach; getContext hands this out
   * in place of the raw host.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean contextFixDisabled;
  /**
   * Declared volatile so the double-checked creation in componentManager gives other threads a
   * fully built manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  /**
   * Stops the component from being set up again when onAttach runs a second time.
   */
  public boolean injected = false;

  public Hilt_AuthFragment() {
    super(R.layout.fragment_auth);
  }

  @CallSuper
  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // On a repeat attach, the wrapper from the first attach must point to this same activity; a
    // different one fails with IllegalStateException.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Runs after super.onAttach so that super.getContext() already returns the host and not null.
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // AuthFragment has no members to inject; only the component is created
      generatedComponent();
    }
  }

  @CallSuper
  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // AuthFragment has no members to inject; only the component is created
      generatedComponent();
    }
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflating through a clone that uses the wrapped context lets views in this fragment look up
    // its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The outer null check skips the lock once the manager exists, and the inner check stops two
    // racing threads from each building one.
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
      // Both values are set only while contextWrapper is null, so later calls keep the first
      // host's wrapper and flag.
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The inherited factory is handed to DefaultViewModelFactories, and the factory it returns is
    // the one view models for this fragment are built with.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @Nullable
  public final Context getContext() {
    // Once detached, super.getContext() is null; with the fix enabled (flag false) this returns
    // null like a plain Fragment, while with it disabled the old wrapper is still returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }
}
