/*
 * Base class that connects CourierAddressFragment to dependency injection. On attach, it wraps the
 * host context in a component context and then injects the fragment once through the component,
 * obtained lazily from a FragmentComponentManager. getContext and the layout inflater both hand
 * out that wrapped context. The view-model factory is wrapped so view models can receive injected
 * arguments. The component context must exist before inject runs, and each onAttach keeps that
 * order.
 */
package ru.melvilor.dmbonus.presentation.cart.courier_address;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import base.BaseFragment2;

import component.ComponentManagerHolder;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import lifecycle.HiltViewModelFactories;

import ru.melvilor.dmbonus.presentation.BaseViewModel;

public abstract class Hilt_CourierAddressFragment extends BaseFragment2 implements ComponentManagerHolder {
  /**
   * Built on first need by initializeComponentContext and kept for the fragment's lifetime.
   */
  private ContextWrapper componentContext;

  /**
   * Set from FragmentGetContextFix when the wrapper is first built. When true, getContext keeps
   * returning the wrapper even after the base context is gone.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so threads see a fully built manager after the unlocked null check in
   * lazyComponentManager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so the component injects this fragment at most once, even if both onAttach
   * overloads run.
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public ComponentManagerHolder componentManager() {
    return lazyComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach, with the fix enabled, this returns null like a plain
    // fragment instead of building a wrapper around a null base.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read only when the wrapper is first created, so it cannot change afterwards.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory rather than replacing it.
    return HiltViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public BaseViewModel getViewModel() {
    return super.getBaseViewModel();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // With no wrapper yet, the check passes. Otherwise, reattaching to a different activity fails
    // with this message.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Layouts inflated by this fragment get the component-aware context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    // The flag is set before the injector call, so a re-entrant call does nothing.
    if (!injected) {
      injected = true;
      ((CourierAddressFragment_GeneratedInjector) generatedComponent()).injectCourierAddressFragment((CourierAddressFragment) this);
    }
  }

  // Creates the component manager once, using double-checked locking.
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
}
