/*
 * Connects a BaseStoreListFragment subclass to Hilt. On attach it wraps the host context through
 * FragmentComponentManager. It then injects dependencies once, through the component of a lazily
 * created manager cast to DeliveryToPosFragment_GeneratedInjector. getContext() and
 * onGetLayoutInflater() return wrapped contexts so lookups and inflated views reach the fragment
 * component. View model creation goes through HiltViewModelFactories. The concrete subclass must
 * be a DeliveryToPosFragment, because inject() casts this to it.
 */
package ru.melvilor.dmbonus.presentation.deliverytopos;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

import viewmodelfactories.HiltViewModelFactories;

import componentmanager.ComponentManagerHolder;

import ru.melvilor.dmbonus.presentation.BaseViewModel;
import ru.melvilor.dmbonus.presentation.storelist.base.old.BaseStoreListFragment;

public abstract class Hilt_DeliveryToPosFragment<T> extends BaseStoreListFragment<T> implements ComponentManagerHolder {
  /**
   * Null until the first attach, then set once and never cleared in this class.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the host context at the same moment componentContext is created. When true,
   * getContext() keeps returning the cached wrapper even after super.getContext() becomes null.
   */
  private boolean disableGetContextFix;

  /**
   * Declared volatile so the double-checked locking in getComponentManager() lets other threads
   * see a fully constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes injection happen only once, even though both onAttach overloads call inject() and a
   * fragment can be attached again.
   */
  private boolean injected = false;

  /**
   * Does work only while componentContext is null, so later attaches keep the first wrapper. This
   * is why onAttach(Activity) checks that the activity has not changed.
   */
  private void initializeComponentContext() {
    if(this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public ComponentManagerHolder componentManager() {
    return getComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // A detached fragment reports no context unless the fix is disabled
    if(super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Reached when attached, or when detached with the fix disabled; the cached wrapper is
    // returned in both cases.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass default factory to HiltViewModelFactories as the delegate it wraps.
    return HiltViewModelFactories.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public BaseViewModel getViewModel() {
    return super.getViewModel();
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so a re-entrant inject() call during injection
      // does nothing.
      injected = true;
      ((DeliveryToPosFragment_GeneratedInjector)generatedComponent()).injectDeliveryToPosFragment((DeliveryToPosFragment) this);
    }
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
    // Wraps the inflater so views inflated for this fragment get a context tied to the fragment
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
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
    // Allows the first attach, when wrapper is null, or a re-attach to the same activity. A
    // different activity fails this check, because the cached wrapper would still point at the old
    // one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
