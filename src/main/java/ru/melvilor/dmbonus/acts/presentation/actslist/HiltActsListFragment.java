/*
 * Wires an ActsListFragment into Hilt. The fragment's component comes from a
 * FragmentComponentManager created on first use. Every context the fragment hands out, including
 * the one behind its layout inflater, is a wrapper bound to this fragment. On the first attach the
 * wrapper is created; then the component, cast to ActsListInjector, injects this instance cast to
 * ActsListFragment, so only an ActsListFragment instance can run this.
 */
package ru.melvilor.dmbonus.acts.presentation.actslist;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class HiltActsListFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  /**
   * Copied from FragmentGetContextFix after the first wrap; true means getContext ignores a
   * missing host context and returns the stored wrapper.
   */
  public boolean contextInitialized;

  public volatile FragmentComponentManager componentManagerInstance;

  public final Object componentLock = new Object();

  /**
   * Set before the inject call, so a second onAttach for the same attach skips injection.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((ActsListInjector) generatedComponent()).inject((ActsListFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a fragment-bound wrapper, so views inflated from it can reach this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      Context parentContext = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(parentContext, this);
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      // Double-checked: only the first thread to take the lock creates the manager, and later
      // callers return the volatile field without locking.
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = new FragmentComponentManager(this);
        }
      }
    }
    return componentManagerInstance;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // An instance reattached to a different activity than its first wrapped context fails here;
    // the first attach passes because no wrapper exists yet.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((ActsListInjector) generatedComponent()).inject((ActsListFragment) this);
    }
  }
}
