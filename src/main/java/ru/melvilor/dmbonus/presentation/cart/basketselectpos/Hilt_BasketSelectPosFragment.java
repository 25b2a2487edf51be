/*
 * Base class of BasketSelectPosFragment that ties the fragment to a Hilt fragment component. On
 * attach it wraps the host context in a component context, then injects the fragment once through
 * BasketSelectPosFragment_GeneratedInjector. getContext and the layout inflater hand out that
 * wrapped context. The component manager is created lazily under a lock and then shared.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectpos;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import componentmanager.ComponentManagerHolder;


import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.presentation.BaseViewModel;
import ru.melvilor.dmbonus.presentation.storelist.base.old.BaseStoreListFragment;

public abstract class Hilt_BasketSelectPosFragment<T> extends BaseStoreListFragment<T>
    implements ComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * Read when the wrapper is first built; when true, getContext returns the wrapper instead of
   * null even if the base context is null.
   */
  private boolean disableGetContextFix;

  /**
   * Marked volatile so the unlocked null check in fragmentComponentManager sees a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector runs, so a repeated onAttach does not inject again.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment reports no context, not a wrapper around a stale one, unless the fix is
    // disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    // super.onAttach runs first, so super.getContext() is set before the wrapper is built from it.
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // The wrapper is kept across attaches, so it must belong to the same activity; attaching to a
    // different one throws IllegalStateException.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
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
    if (!injected) {
      injected = true;
      ((BasketSelectPosFragment_GeneratedInjector) generatedComponent()).injectBasketSelectPosFragment((BasketSelectPosFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context that carries this fragment, so they can
    // reach its component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  public final FragmentComponentManager fragmentComponentManager() {
    if (componentManager == null) {
      // The second null check under the lock stops two threads from each creating a manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public ComponentManagerHolder componentManager() {
    return fragmentComponentManager();
  }

  @Override
  public BaseViewModel getViewModel() {
    return super.getTypedViewModel();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to Hilt's default fragment factory as the delegate for view
    // models it does not create itself.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
