/*
 * Base class for PosListFragment that connects the fragment to a FragmentComponentManager. It
 * wraps the fragment's context, injects the fragment's dependencies once when it is attached, and
 * supplies a view model factory from HiltViewModelFactories. On attach, the context wrapper is
 * created first. Then inject casts the component to PosListFragment_GeneratedInjector and fills
 * the fragment. The component manager is created lazily with double-checked locking, and layout
 * inflation also goes through a component-aware context wrapper.
 */
package ru.melvilor.dmbonus.presentation.poslist;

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

import viewmodels.HiltViewModelFactories;

import components.ComponentManagerHolder;

import ru.melvilor.dmbonus.presentation.BaseViewModel;
import ru.melvilor.dmbonus.presentation.storelist.base.old.BaseStoreListFragment;

public abstract class Hilt_PosListFragment<T> extends BaseStoreListFragment<T> implements ComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * Volatile so that a manager published inside the lock is seen fully built by threads that read
   * it outside the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Read from the base context when the wrapper is first created, and false until then.
   */
  private boolean disableGetContextFix;

  /**
   * Set before the injector runs, so repeated attach calls do not inject the fragment twice.
   */
  private boolean injected = false;

  // Before attach, returns null unless the get-context fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper. Later attaches reuse it, which is why
    // onAttach(Activity) checks that the activity has not changed.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // On first attach the wrapper is still null and the check passes. On a later attach, the
    // wrapper's activity must be the one passed in, or an IllegalStateException is thrown.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
      ((PosListFragment_GeneratedInjector) generatedComponent()).injectPosListFragment((PosListFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context so that views inflated for this fragment can reach the
    // fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return obtainComponentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager obtainComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ComponentManagerHolder componentManager() {
    return obtainComponentManager();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass default factory to HiltViewModelFactories, which returns the factory
    // this fragment uses to create view models.
    return HiltViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public BaseViewModel getViewModel() {
    // Only narrows the return type to BaseViewModel and delegates to the base store-list fragment.
    return super.getViewModel();
  }
}
