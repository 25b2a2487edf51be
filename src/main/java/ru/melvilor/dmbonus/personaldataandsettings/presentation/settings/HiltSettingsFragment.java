/*
 * Connects the settings fragment to Hilt. Each instance lazily builds one FragmentComponentManager
 * and wraps the host context so lookups reach the fragment's component. Field injection happens on
 * the first onAttach. Both onAttach overloads run ensureContext before generatedComponent is cast
 * to SettingsFragment_GeneratedInjector, so the wrapper exists before injection. getContext and
 * the layout inflater both hand out the wrapped context, and the default view model factory is
 * routed through Hilt's factory with the base factory as its delegate.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Base of the settings fragment that wires it into Hilt injection.
 */
public abstract class HiltSettingsFragment extends ru.melvilor.dmbonus.basepresentation.BaseScreenFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a thread taking the unlocked fast path in componentManager never sees a
   * partly built manager.
   */
  public volatile FragmentComponentManager componentManagerInstance;

  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Returns the component manager for this, which creates one if necessary.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        // Checked again under the lock because two threads can both pass the outer null check;
        // without this each would create its own manager.
        if (componentManagerInstance == null) {
          componentManagerInstance = new FragmentComponentManager(this);
        }
      }
    }
    return componentManagerInstance;
  }

  public ContextWrapper componentContext;

  public boolean contextInjected;

  @Override
  public final Context getContext() {
    // Before attach the base context is null, so null is returned instead of a wrapper around
    // nothing. After detach, contextInjected decides whether the cached wrapper is still returned.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  public final void ensureContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper context = componentContext;
    // Throws IllegalStateException when the cached wrapper belongs to another activity, because
    // componentContext is built once and never replaced.
    Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    // Makes injection run once per instance, even if attach happens again.
    if (!injected) {
      injected = true;
      ((SettingsFragment_GeneratedInjector) generatedComponent()).injectFragment((SettingsFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    if (!injected) {
      injected = true;
      ((SettingsFragment_GeneratedInjector) generatedComponent()).injectFragment((SettingsFragment) this);
    }
  }

  public boolean injected = false;

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
