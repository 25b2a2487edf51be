/*
 * Base fragment layer for BasketSelectVariantCourierFragment, extending
 * BasketSelectVariantFragment with a view model type bound to BasketSelectVariantViewModel. It
 * connects the fragment to its dependency component. The component context is wrapped once at
 * attach, and the fields are injected once. The lazily built component manager backs
 * generatedComponent and therefore inject. getContext, the layout inflater and the default view
 * model factory are all routed through this component.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.courier;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import components.ComponentManagerHolder;

import dagger.hilt.internal.Preconditions;

import viewmodelfactory.HiltViewModelFactories;

import ru.melvilor.dmbonus.presentation.cart.basketselectvariant.BasketSelectVariantFragment;
import ru.melvilor.dmbonus.presentation.cart.basketselectvariant.BasketSelectVariantViewModel;

public abstract class Hilt_BasketSelectVariantCourierFragment<V extends BasketSelectVariantViewModel> extends BasketSelectVariantFragment<V> implements ComponentManagerHolder {
  /**
   * Written only while still null, so the wrapper from the first attach is kept.
   */
  private ContextWrapper componentContext;

  /**
   * False until initializeComponentContext reads it from FragmentGetContextFix at the first
   * attach.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject, so this flag keeps injection to one run.
   */
  private boolean injected = false;

  /**
   * Links the component context with the parent context the first time the component context is needed.
   */

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override

  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override

  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The volatile read skips the lock once the manager exists, and the
    // second check inside the lock stops two threads from both creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager {@link FragmentComponentManager}.
   *
   */

  public FragmentComponentManager createComponentManager(
  ) {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Null is returned while the parent context is null, unless disableGetContextFix was set at
    // attach. In that case the wrapper is returned anyway and is built first if it does not exist
    // yet.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.createViewModelFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Setting the flag before the call makes a nested inject a no-op. The cast throws
      // ClassCastException unless this is a BasketSelectVariantCourierFragment.
      injected = true;
      ((BasketSelectVariantCourierFragment_GeneratedInjector) generatedComponent()).injectBasketSelectVariantCourierFragment((BasketSelectVariantCourierFragment) this);
    }
  }

  @Override
  public void onAttach(
      Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Once componentContext exists, a later attach must come from the activity found in it;
    // otherwise checkState throws.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override

  public LayoutInflater onGetLayoutInflater(
      Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context as well, so views inflated by this fragment see the
    // component-aware context.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
