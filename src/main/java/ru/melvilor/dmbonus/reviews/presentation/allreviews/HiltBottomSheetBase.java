/*
 * Base for AllReviewsBottomSheet that connects the sheet to Hilt's fragment component.
 * componentManager lazily creates one FragmentComponentManager under a lock, and
 * generatedComponent exposes its component. Both onAttach overloads cast that component to
 * AllReviewsInjector and inject the sheet at most once, guarded by the injected flag. getContext
 * and onGetLayoutInflater hand out wrappers of the real context so lookups and inflated views can
 * reach the component, and the view model factory is routed through Hilt's fragment factory.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltBottomSheetBase extends ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Wrapper around the host context, created once by initContext and returned by getContext.
   */
  public android.content.ContextWrapper contextWrapper;

  /**
   * Set from Hilt's get-context flag; when true, getContext keeps returning the wrapper even after
   * the real context is gone.
   */
  public boolean contextInjected;

  /**
   * Volatile so the unlocked null check in componentManager sees a fully published instance.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guarantees inject runs at most once per instance, even if both onAttach overloads are called.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null only while detached with the flag off; otherwise the wrapper is built if needed
    // and returned.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that view models requested by this sheet are created through
    // Hilt.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
  public final void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is built before injection, so from here on getContext returns it.
    initContext();
    if (!injected) {
      injected = true;
      ((AllReviewsInjector) generatedComponent()).inject((AllReviewsBottomSheet) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a wrapper so views inflated for this sheet see the fragment
    // component through their context.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two threads from each creating one.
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
    // Fails when the sheet is attached to a different activity than the one its wrapper was built
    // for; a first attach passes because the wrapper is still null.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    if (!injected) {
      injected = true;
      ((AllReviewsInjector) generatedComponent()).inject((AllReviewsBottomSheet) this);
    }
  }
}
