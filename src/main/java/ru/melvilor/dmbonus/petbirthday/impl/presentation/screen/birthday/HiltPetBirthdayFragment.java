/*
 * Connects the pet birthday screen to Hilt. One FragmentComponentManager is created lazily per
 * instance, the host context is wrapped so lookups reach the fragment's component, and
 * PetBirthdayFragment is field-injected on the first onAttach. Each onAttach overload runs
 * ensureContext before casting generatedComponent to BirthdayFragment_GeneratedInjector, so the
 * wrapper exists first. getContext and the layout inflater share that wrapped context, and the
 * default view model factory goes through Hilt, falling back to the base factory.
 */
package ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday;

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
 * Base of the pet birthday fragment that wires it into Hilt injection.
 */
public abstract class HiltPetBirthdayFragment extends ru.melvilor.dmbonus.basepresentation.BaseScreenFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that readers on the lock-free path of componentManager see either null or a fully
   * built manager.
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
        // Rechecked inside the lock because two threads may both pass the outer check; skipping it
        // would create two managers.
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
    // Returns null while no base context exists instead of building a wrapper around null. After
    // detach, contextInjected controls whether the cached wrapper is still returned.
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
    // Throws IllegalStateException when reattached under another activity, since componentContext
    // is built once and kept.
    Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    // Ensures injection runs only once per fragment instance.
    if (!injected) {
      injected = true;
      ((BirthdayFragment_GeneratedInjector) generatedComponent()).injectFragment((PetBirthdayFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    if (!injected) {
      injected = true;
      ((BirthdayFragment_GeneratedInjector) generatedComponent()).injectFragment((PetBirthdayFragment) this);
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
