/*
 * Adds Hilt injection to the Wi-Fi settings fragment. On attach it wraps the host context and
 * builds a FragmentComponentManager on first use. It then casts itself to WifiSettingsScreen and
 * injects through StoreWifiSettingsInjector, so every concrete subclass must be that type.
 * getContext, onGetLayoutInflater and the view model factory all go through Hilt-aware wrappers,
 * which lets views and view models reach the component. Both onAttach overloads call initContext
 * and share the injected flag, so injection happens at most once even if both fire.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

/**
 * Base fragment that injects {@link WifiSettingsScreen} through its Hilt generated component.
 */
public abstract class StoreWifiSettingsHiltFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {

  /**
   * Created by the first initContext call and kept after that. getContext returns it.
   */
  public android.content.ContextWrapper hiltContext;
  /**
   * Volatile so that the double-checked locking in componentManager sees a fully built instance.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before inject runs, so the other onAttach overload skips injection.
   */
  public boolean injected = false;

  /**
   * Set from FragmentGetContextFix. When true, getContext still returns the wrapper after the base
   * context has become null.
   */
  public boolean hiltFlagEnabled;

  @Override
  public final Context getContext() {
    // After detach the base context is null, and getContext returns null unless the flag says to
    // keep returning the old wrapper.
    if (super.getContext() == null && !hiltFlagEnabled) {
      return null;
    }
    this.initContext();
    return hiltContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory is used first, with the base factory passed in as a fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    this.initContext();
    if (!injected) {
      injected = true;
      ((StoreWifiSettingsInjector) this.generatedComponent())
              .inject(((WifiSettingsScreen) this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a component-aware context, so views this fragment inflates can
    // reach its component.
    return inflater.cloneInContext(
            dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContext() {
    // Only the first call creates the wrapper and reads the flag. Later calls, including those
    // from getContext, keep the existing values.
    if (hiltContext == null) {
      hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltFlagEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The outer check skips the lock once the manager exists. The inner check stops two threads
    // from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper wrapper = hiltContext;
    // This fails fast if the fragment is reattached to a different activity than the one the
    // existing wrapper was built for.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

    initContext();
    if (!injected) {
      injected = true;
      ((StoreWifiSettingsInjector) this.generatedComponent())
              .inject(((WifiSettingsScreen) this));
    }
  }

}
