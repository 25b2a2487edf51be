/*
 * Base fragment layer that ties a BasketSelectShopFragment to its dependency component. It derives
 * the fragment's context, layout inflater and view model factory from that component. On attach, a
 * wrapped component context is created once and inject runs once. inject casts the component to
 * the fragment's injector interface. The component manager is built lazily under a lock and shared
 * by generatedComponent and inject.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectshop;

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

import ru.melvilor.dmbonus.presentation.storelist.base.old.BaseStoreListFragment;

public abstract class Hilt_BasketSelectShopFragment<V> extends BaseStoreListFragment<V> implements ComponentManagerHolder {
  /**
   * Set only by initializeComponentContext and only while still null, so the wrapper built at the
   * first attach is kept afterwards.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps injection to a single run, because both onAttach overloads call inject.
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
    // Double-checked locking. The volatile field lets the unlocked read see a fully built manager,
    // and the inner check stops two threads from each creating one.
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
    // Outside attach the parent context is null, and null is returned. When FragmentGetContextFix set
    // disableGetContextFix, the wrapper is built or reused anyway.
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
      // The flag is set before the call, so a nested inject during injection does nothing. The
      // cast throws ClassCastException if this object is not a BasketSelectShopFragment.
      injected = true;
      ((BasketSelectShopFragment_GeneratedInjector) generatedComponent()).injectBasketSelectShopFragment((BasketSelectShopFragment) this);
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
    // Once componentContext exists, the activity found from it must be the one now passed; a
    // second attach to a different activity makes checkState throw.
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
    // Wraps the inflater's context too, so views inflated by this fragment see the component-aware
    // context.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
