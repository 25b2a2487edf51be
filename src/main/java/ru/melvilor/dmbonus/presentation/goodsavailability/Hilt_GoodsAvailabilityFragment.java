/*
 * Hooks GoodsAvailabilityFragment into Hilt. It wraps the host context so lookups reach the
 * fragment's component, builds a FragmentComponentManager lazily, and injects dependencies on
 * attach. Both onAttach overloads initialise componentContext before calling inject, and
 * getContext and onGetLayoutInflater hand out wrapped contexts. Default view model creation is
 * routed through Hilt's fragment factory, with the superclass factory as the fallback.
 */
package ru.melvilor.dmbonus.presentation.goodsavailability;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;


import kv.b_2;

import ru.melvilor.dmbonus.presentation.storelist.base.old.BaseStoreListFragment;

public abstract class Hilt_GoodsAvailabilityFragment<T> extends BaseStoreListFragment<T> implements b_2 {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * volatile so that the double-checked read in fragmentComponentManager sees a fully built
   * manager published by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public Context getContext() {
    // While detached this returns null, unless the fix flag read during initialisation was
    // disabled; then it falls through and returns the wrapper cached from an earlier attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void initializeComponentContext() {
    // The wrapper is built once per fragment instance. The flag is read from the same base context
    // at that moment and is never refreshed.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public b_2 componentManager() {
    return fragmentComponentManager();
  }

  // Lazily creates the component manager with double-checked locking.
  public final FragmentComponentManager fragmentComponentManager() {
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
    ContextWrapper wrapper = componentContext;
    // Rejects a later attach to a different activity, because the cached wrapper would still point
    // at the first one.
    h0.b_2.a(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater so that views inflated for this fragment also resolve Hilt bindings
    // through its component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    // The flag limits injection to one run per instance, even though both onAttach overloads call
    // it. The cast assumes the concrete subclass is GoodsAvailabilityFragment.
    if (!injected) {
      injected = true;
      ((GoodsAvailabilityFragment_GeneratedInjector) this.generatedComponent()).injectGoodsAvailabilityFragment((GoodsAvailabilityFragment) this);
    }
  }
}
