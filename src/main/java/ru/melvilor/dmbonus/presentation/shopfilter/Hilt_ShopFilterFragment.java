/*
 * Hooks the Hilt library into the lifecycle of a store list fragment so that a ShopFilterFragment
 * subclass receives its dependencies. On attach it wraps the host context once and caches the
 * wrapper, which getContext returns, then runs a one-time injection: a lazily built
 * FragmentComponentManager yields the component, which is cast to
 * ShopFilterFragment_GeneratedInjector and injects this fragment. The attach callbacks and
 * getContext share the cached wrapper and two flags, so the wrapper exists only after the first
 * attach.
 */
package ru.melvilor.dmbonus.presentation.shopfilter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import ru.melvilor.dmbonus.presentation.storelist.base.old.BaseStoreListFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import ru.melvilor.dmbonus.legacy.presentation.shopfilter.ShopFilterFragment;

public abstract class Hilt_ShopFilterFragment<T> extends BaseStoreListFragment<T> implements GeneratedComponentManagerHolder {
  private final Object componentManagerLock = new Object();

  /**
   * Volatile so the unlocked first check in fragmentComponentManager sees a fully assigned
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Stays false until initializeComponentContext runs, so before the first attach getContext
   * returns null whenever the superclass context is null.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  private ContextWrapper componentContext;

  /**
   * Wraps the context returned by {@code super.getContext()} once and caches the wrapper so that
   * later calls to {@link #getContext()} return it.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      Context context = super.getContext();
      this.componentContext = FragmentComponentManager.createContextWrapper(context, this);

      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Wraps the default factory so that Hilt-injected view models can be created.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns null while not attached unless the get-context fix is disabled; otherwise returns the
   * cached component context.
   */
  @Override
  public Context getContext() {
    // Once the fix is disabled, a null superclass context no longer yields null and the cached
    // wrapper is returned instead.
    if (super.getContext()==null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Injection runs after the wrapper is cached; the injected flag turns a repeated attach into a
    // no-op.
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Fails if the fragment was already attached to a different activity, since the cached wrapper
    // would still point at the old one.
    Preconditions.checkState(
            wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * Wraps the inflater's context in an injection context wrapper.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    return fragmentComponentManager();
  }

  public final FragmentComponentManager fragmentComponentManager() {
    // Double-checked locking: the lock is taken only while no manager exists yet.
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
   * Creates a new component manager. This method can be overridden to provide a different {@link
   * FragmentComponentManager} subclass.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
        if (!injected) {
            // The flag is set before the call, and the cast requires this object to be a
            // ShopFilterFragment, otherwise it throws ClassCastException.
            injected = true;
            ((ShopFilterFragment_GeneratedInjector) this.generatedComponent()).injectShopFilterFragment((ShopFilterFragment) this);
        }
    }
}
