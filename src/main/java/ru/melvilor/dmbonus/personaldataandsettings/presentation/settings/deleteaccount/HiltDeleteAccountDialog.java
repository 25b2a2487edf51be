/*
 * Connects the delete-account bottom sheet dialog to Hilt. Each instance lazily creates one
 * FragmentComponentManager, wraps the host context so lookups resolve against the dialog's
 * component, and injects fields into DeleteAccountDialog on the first onAttach. Both onAttach
 * overloads call ensureContext before casting generatedComponent to
 * DeleteAccountDialog_GeneratedInjector, so the wrapper is in place before injection. getContext
 * and the cloned layout inflater both expose the wrapped context, and view models come from Hilt's
 * factory, which delegates to the base factory.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.deleteaccount;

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
 * Base of the delete-account dialog that wires it into Hilt injection.
 */
public abstract class HiltDeleteAccountDialog extends ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked null check in componentManager never observes a half-constructed
   * manager from another thread.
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
        // Second check under the lock: two threads can both see null outside it, and without this
        // each would build a separate manager.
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
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper context = componentContext;
    // Throws IllegalStateException if the cached wrapper was built for a different activity,
    // because componentContext is created once and never rebuilt.
    Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    // Injection happens once per instance, however often attach runs.
    if (!injected) {
      injected = true;
      ((DeleteAccountDialog_GeneratedInjector) generatedComponent()).injectDialog((DeleteAccountDialog) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    if (!injected) {
      injected = true;
      ((DeleteAccountDialog_GeneratedInjector) generatedComponent()).injectDialog((DeleteAccountDialog) this);
    }
  }

  @Override
  public final Context getContext() {
    // With no base context yet, null is returned instead of wrapping nothing. Once detached,
    // contextInjected decides whether the cached wrapper is still handed out.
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
