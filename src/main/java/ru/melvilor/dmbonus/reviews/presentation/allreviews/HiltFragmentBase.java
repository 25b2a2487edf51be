/*
 * Base for AllReviewsFragment, built on BaseScreenFragment, that ties the fragment to Hilt's
 * fragment component. A single FragmentComponentManager is created lazily under
 * componentManagerLock and backs generatedComponent. On attach the component is cast to
 * ReviewsPresenterInjector and injects the fragment at most once, tracked by the injected flag.
 * Context, layout inflater and the view model factory are all wrapped so that they resolve
 * dependencies through that component.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltFragmentBase extends ru.melvilor.dmbonus.basepresentation.BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Created once by initContext; getContext hands out this wrapper instead of the raw host
   * context.
   */
  public android.content.ContextWrapper contextWrapper;

  /**
   * When true, getContext still returns the wrapper after the host context has become null.
   */
  public boolean contextInjected;

  /**
   * Volatile so the lock-free first check in componentManager sees a completely built manager.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Keeps injection to a single run even if both onAttach overloads are invoked.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Null is returned only when detached and the flag is false.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes view model creation for this fragment through Hilt's fragment factory, falling back
    // to the default one.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must exist before injection so that later getContext calls return it.
    initContext();
    if (!injected) {
      injected = true;
      ((ReviewsPresenterInjector) generatedComponent()).inject((AllReviewsFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapper that carries the fragment component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // Wraps the fragment context once so Hilt can resolve the fragment component
  public final void initContext() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
      contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // Outer check avoids locking once the manager exists; the inner check under the lock keeps
    // creation to a single instance.
    if (componentManager == null) {
      Object lock;
      lock = this.componentManagerLock;
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper contextWrapper = this.contextWrapper;
    // Rejects a reattach to a different activity than the one the existing wrapper points to; with
    // no wrapper yet the check passes.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    if (!injected) {
      injected = true;
      ((ReviewsPresenterInjector) generatedComponent()).inject((AllReviewsFragment) this);
    }
  }
}
