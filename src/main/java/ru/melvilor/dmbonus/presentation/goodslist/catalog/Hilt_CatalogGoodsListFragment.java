/*
 * Connects the catalog goods list fragment to Hilt. It wraps the host context in a component-aware
 * ContextWrapper, creates one FragmentComponentManager lazily, and injects fields once when the
 * fragment attaches. getContext, the layout inflater and the default ViewModel factory all go
 * through Hilt, so views and view models resolve from this fragment's component. Both onAttach
 * overloads set up the component context before calling inject.
 */
package ru.melvilor.dmbonus.presentation.goodslist.catalog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import kv.ComponentManagerHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import iv.HiltViewModelFactories;
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.presentation.BaseViewModel;
import ru.melvilor.dmbonus.presentation.goodslist.BaseGoodsListFragment;

public abstract class Hilt_CatalogGoodsListFragment extends BaseGoodsListFragment implements ComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so that a second onAttach call does not inject the fields again.
   */
  private boolean injected = false;

  public Hilt_CatalogGoodsListFragment() {
  }

  private void initializeComponentContext() {
    // The wrapper is built once per fragment instance, and later calls keep the first wrapper.
    if(componentContext == null) {
      Context superContext = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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

  // Before attach, returns null unless the context fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Once attached, callers get the component-aware wrapper instead of the raw host context.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited factory so Hilt view models are created from the component, while other
    // view models fall back to the default factory.
    return HiltViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public BaseViewModel getViewModel() {
    return super.getGoodsListViewModel();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // The cast throws ClassCastException if the component does not implement the injector
      // interface.
      CatalogGoodsListFragment_GeneratedInjector injector = ((CatalogGoodsListFragment_GeneratedInjector) generatedComponent());
      injector.injectCatalogGoodsListFragment((CatalogGoodsListFragment) this);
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
    // Re-wraps the inflater's context so that views inflated from it can reach this fragment's
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // Double-checked locking. The volatile field lets other threads see a fully built manager
      // without taking the lock.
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
    // On a repeat attach, the stored wrapper must belong to the activity now attaching. Otherwise
    // checkState throws an IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
