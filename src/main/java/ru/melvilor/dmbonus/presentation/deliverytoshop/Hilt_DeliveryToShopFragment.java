/*
 * Base fragment that hooks a store-list fragment into Hilt: it owns a lazily created
 * FragmentComponentManager, wraps the fragment's context so lookups go through that component, and
 * injects the fragment once on attach. Both onAttach overloads build the wrapped context first and
 * then call inject(), which casts the component to DeliveryToShopFragment_GeneratedInjector. The
 * default ViewModel factory is routed through HiltViewModelFactories with the superclass default
 * passed along, and the layout inflater is rebuilt over the same component wrapper so inflated
 * views see the same component.
 */
package ru.melvilor.dmbonus.presentation.deliverytoshop;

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

import viewmodelfactory.HiltViewModelFactories;

import componentmanager.ComponentManagerHolder;

import ru.melvilor.dmbonus.presentation.storelist.base.old.BaseStoreListFragment;

public abstract class Hilt_DeliveryToShopFragment<T> extends BaseStoreListFragment<T> implements ComponentManagerHolder {
  /**
   * Volatile so the unlocked first read in fragmentComponentManager() sees a fully assigned
   * reference.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper componentContext;

  /**
   * Guards inject() so members are filled only on the first attach, even when onAttach runs again.
   */
  private boolean injected = false;

  private boolean disableGetContextFix;

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  public ComponentManagerHolder componentManager() {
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

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // With no base context this returns null, unless the fix flag was read as disabled when the
    // wrapper was first built; then the kept wrapper is handed back instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    // Built once; later calls keep the first wrapper and flag even if the host context has
    // changed.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Rejects reattaching to a different activity, because the cached wrapper would still point at
    // the old one.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
      ((DeliveryToShopFragment_GeneratedInjector) generatedComponent()).injectDeliveryToShopFragment((DeliveryToShopFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.getViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
