/*
 * Adds Hilt dependency wiring to a BasketSelectVariantFragment subclass. A
 * FragmentComponentManager is created lazily under a lock and serves the component. On either
 * onAttach, the fragment wraps its context once and injects itself once through
 * BasketSelectVariantPosFragment_GeneratedInjector. getContext, the layout inflater and the
 * default ViewModel factory all go through this component wiring.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.pos;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;


import kv.b_2;

import ru.melvilor.dmbonus.presentation.BaseViewModel;
import ru.melvilor.dmbonus.presentation.cart.basketselectvariant.BasketSelectVariantFragment;
import ru.melvilor.dmbonus.presentation.cart.basketselectvariant.BasketSelectVariantViewModel;

public abstract class Hilt_BasketSelectVariantPosFragment<T extends BasketSelectVariantViewModel> extends BasketSelectVariantFragment<T> implements b_2 {
  /**
   * Volatile so that the double-checked read in getOrCreateComponentManager sees a fully built
   * manager from any thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper componentContext;

  /**
   * Read from the flag when the wrapper is first built. When it is true, getContext returns the
   * wrapper even while super.getContext() is null.
   */
  private boolean disableGetContextFix;

  /**
   * Guards inject so that injection happens only once, even though both onAttach overloads call it
   * and attach can repeat.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    // Built only once. Later attaches keep the first wrapper, which the onAttach(Activity)
    // condition compares against the new activity.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getOrCreateComponentManager().generatedComponent();
  }

  public b_2 componentManager() {
    return getOrCreateComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Stays null while detached unless the context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public BaseViewModel getViewModel() {
    return super.getViewModelInternal();
  }

  public void inject() {
    if (!injected) {
      // Set before the injector runs, so a call back into inject during injection sees true and
      // does not inject twice.
      injected = true;
      ((BasketSelectVariantPosFragment_GeneratedInjector) generatedComponent()).injectBasketSelectVariantPosFragment((BasketSelectVariantPosFragment) this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper componentContext = this.componentContext;
    // Passes h0.b_2.a a condition and the retained-fragment message. The condition holds when no
    // wrapper exists yet or when FragmentComponentManager.b of the existing wrapper is this
    // activity.
    h0.b_2.a(
        componentContext == null
            || FragmentComponentManager.b(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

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
    // Rewraps the inflater so that views inflated by this fragment get a context tied to its
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getOrCreateComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check inside the lock stops two threads that both saw null from each creating
        // a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
