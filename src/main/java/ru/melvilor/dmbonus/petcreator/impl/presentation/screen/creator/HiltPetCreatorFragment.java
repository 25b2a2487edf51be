/*
 * Connects the pet creator screen to Hilt. Each instance lazily creates one
 * FragmentComponentManager, wraps the host context so lookups go to the fragment's component, and
 * injects PetCreatorFragment on the first onAttach. Both onAttach overloads call ensureContext
 * before casting generatedComponent to PetCreatorFragment_GeneratedInjector, so injection always
 * sees the wrapper. getContext and the cloned layout inflater return the wrapped context, and view
 * models are created through Hilt's factory, which delegates to the base one.
 */
package ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator;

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
 * Base of the pet creator fragment that wires it into Hilt injection.
 */
public abstract class HiltPetCreatorFragment extends ru.melvilor.dmbonus.basepresentation.BaseScreenFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unsynchronized null check in componentManager cannot observe a partially
   * constructed manager.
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
        // Second null check under the lock stops two racing threads from each creating their own
        // manager.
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
    // No base context means not yet attached, so null is returned. After detach, contextInjected
    // decides whether the cached wrapper is still given out.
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
    // Throws IllegalStateException if the cached wrapper belongs to a different activity, because
    // componentContext is never rebuilt.
    Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    // Guards against injecting twice when attach repeats.
    if (!injected) {
      injected = true;
      ((PetCreatorFragment_GeneratedInjector) generatedComponent()).injectFragment((PetCreatorFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    if (!injected) {
      injected = true;
      ((PetCreatorFragment_GeneratedInjector) generatedComponent()).injectFragment((PetCreatorFragment) this);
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
