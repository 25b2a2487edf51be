/*
 * Abstract screen-fragment base that connects WelcomeScreenFragment to Hilt. Attaching builds the
 * context wrapper once through initContextManager and then injects the fragment via
 * WelcomeScreenInjector, using the component from the lazily made, lock-guarded
 * FragmentComponentManager. The injected flag limits injection to one run per instance, and
 * getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory expose Hilt-aware
 * versions of the context, inflater and view-model factory.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class WelcomeScreenBase extends BaseScreenFragment implements GeneratedComponentManagerHolder {
  /**
   * Set only inside initContextManager; a non-null value both marks a previous attach and is what
   * getContext returns.
   */
  public ContextWrapper hiltContextManager;
  public boolean hiltFlag;

  public volatile FragmentComponentManager cachedComponentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Nullable
  @Override
  public final Context getContext() {
    // Returns null only while no host context exists and the flag is false; a true flag implies
    // the wrapper was already built.
    if (super.getContext() == null && !hiltFlag) {
      return null;
    }
    initContextManager();
    return hiltContextManager;
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    // The superclass factory is passed in as the delegate the Hilt factory is built around.
    return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
  }

  public final void initContextManager() {
    if (hiltContextManager == null) {
      hiltContextManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContextManager();
    if (!injected) {
      // Set before injecting, so the second attach overload that may run for the same attach skips
      // injection.
      injected = true;
      ((WelcomeScreenInjector) generatedComponent()).inject((WelcomeScreenFragment) this);
    }
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone see a context wrapped around this fragment rather than the
    // plain host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return cachedComponentManager;
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // A fragment that was already attached must not be attached to a different activity
    ContextWrapper hiltContextManager = this.hiltContextManager;
    Preconditions.checkState(hiltContextManager == null || FragmentComponentManager.findActivity(hiltContextManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
    initContextManager();
    if (!injected) {
      injected = true;
      ((WelcomeScreenInjector) generatedComponent()).inject((WelcomeScreenFragment) this);
    }
  }
}
