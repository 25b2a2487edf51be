/*
 * Supplies Hilt injection for the main page fragment. A lazily created FragmentComponentManager
 * yields the generated component, which is cast to MainPageFragmentInjector to inject this
 * instance. Both onAttach overloads first build the context wrapper through ensureHiltContext,
 * then inject once, guarded by the injected flag. getContext and the layout inflater hand out
 * Hilt-wrapped contexts, and the default ViewModel factory goes through Hilt's fragment factory.
 * The inject call casts this to MainPageFragment, so any other subclass fails with
 * ClassCastException on attach.
 */
package ru.melvilor.dmbonus.mainpage.main;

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

import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationFragment;

/**
 * Hilt base of {@link MainPageFragment}: wraps the fragment context and injects the fragment on attach.
 */
public abstract class HiltBaseFragment extends TriggerCommunicationFragment
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked creation in componentManager() publishes a fully built
   * manager to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set from FragmentGetContextFix in ensureHiltContext. When true, getContext keeps returning the
   * wrapper even after the base context has become null.
   */
  public boolean hiltContextReady;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null only when there is no base context and the fix flag is off. Otherwise the
    // wrapper is created on demand and returned.
    if (super.getContext() == null && !hiltContextReady) {
      return null;
    }
    ensureHiltContext();
    return hiltContextWrapper;
  }

  public final void ensureHiltContext() {
    if (hiltContextWrapper == null) {
      Context context = super.getContext();
      hiltContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
      hiltContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * The context wrapper returned from {@link #getContext()}.
   */
  public android.content.ContextWrapper hiltContextWrapper;
  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureHiltContext();
    // Both onAttach overloads can run during one attach, so this flag keeps injection to a single
    // time.
    if (!injected) {
      injected = true;
      ((MainPageFragmentInjector) generatedComponent()).inject((MainPageFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a Hilt context wrapper, so views inflated by this fragment can
    // resolve Hilt dependencies.
    return baseInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseInflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory, so ViewModels requested without an explicit factory are
    // created by Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer check avoids taking the lock once the manager exists, and
    // the inner check stops two threads from both creating one.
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
    // Fails when a wrapper already exists for a different activity, which means the fragment was
    // reattached to another host.
    Preconditions.checkState(
        hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureHiltContext();
    if (!injected) {
      injected = true;
      ((MainPageFragmentInjector) generatedComponent()).inject((MainPageFragment) this);
    }
  }
}
