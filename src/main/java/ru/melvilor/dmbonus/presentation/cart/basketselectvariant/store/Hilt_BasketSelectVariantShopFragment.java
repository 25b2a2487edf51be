/*
 * Base fragment that connects BasketSelectVariantShopFragment to Hilt injection. On attach, it
 * wraps the host context in a component-aware ContextWrapper. It then injects the fragment once,
 * through the component obtained from a lazily created FragmentComponentManager. getContext, the
 * layout inflater and the default ViewModel factory all go through that wrapper or component, so
 * dependencies resolve from the fragment's scope. The wrapper, the manager and the injected flag
 * are each set at most once per fragment object.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.store;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


import kv.b_2;

import ru.melvilor.dmbonus.presentation.BaseViewModel;
import ru.melvilor.dmbonus.presentation.cart.basketselectvariant.BasketSelectVariantFragment;
import ru.melvilor.dmbonus.presentation.cart.basketselectvariant.BasketSelectVariantViewModel;

public abstract class Hilt_BasketSelectVariantShopFragment<T extends BasketSelectVariantViewModel> extends BasketSelectVariantFragment<T> implements b_2 {
  /**
   * Marked volatile so that a manager published by one thread in lazyComponentManager is seen
   * fully constructed by other threads that skip the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private ContextWrapper componentContext;

  /**
   * Read once, when the wrapper is built. When it is true, getContext returns the stored wrapper
   * instead of null after the base context becomes null.
   */
  private boolean disableGetContextFix;

  private void initializeComponentContext() {
    // The wrapper is built only on the first call, and later attaches reuse it. This is why
    // onAttach(Activity) compares the wrapper's activity with the new one.
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Once the base context is null, for example after detach, returning null keeps callers from
    // reaching a stale wrapper, unless the fix flag is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the base factory to Hilt's fragment factory, so view models requested without an
    // explicit factory are built through the component.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public b_2 componentManager() {
    return lazyComponentManager();
  }

  // Creates the component manager once, guarded by double-checked locking.
  public final FragmentComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    h0.b_2.a(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  public void inject() {
    // The flag is set before injecting, so injection runs at most once even though both onAttach
    // overloads call inject.
    if (!injected) {
      injected = true;
      ((BasketSelectVariantShopFragment_GeneratedInjector) generatedComponent()).injectBasketSelectVariantShopFragment((BasketSelectVariantShopFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context so that views inflated by this fragment can reach the
    // fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public BaseViewModel getViewModel() {
    return super.getSelectVariantViewModel();
  }
}
