/*
 * Hilt support base for the promo page fragment. It wraps the fragment's context through
 * FragmentComponentManager, creates that manager lazily, and injects the fragment the first time
 * it is attached. onAttach builds the context wrapper before it asks the component to inject.
 * getContext, the layout inflater and the default ViewModel factory all go through Hilt helpers.
 * The concrete fragment must be a PromoFragment and the generated component a PromoPageComponent,
 * or the casts in onAttach throw ClassCastException.
 */
package ru.melvilor.dmbonus.oldmain.promopage;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class HiltPromoPageFragment extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Built once by initContextWrapper and never reset here, so a later attach reuses the first
   * wrapper.
   */
  public android.content.ContextWrapper contextWrapper;

  /**
   * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled. When it is false,
   * getContext returns null once the base context is gone.
   */
  public boolean hiltEnabled;

  /**
   * Guards injection so that whichever onAttach overload runs first injects and the other one
   * skips.
   */
  public boolean injected = false;

  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      Context originalContext = super.getContext();
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(originalContext, this);
      hiltEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // Double-checked lazy creation of the component manager
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Once the base context is null and the flag is false, this returns null even if a wrapper
    // from an earlier attach still exists.
    if (super.getContext() == null && !hiltEnabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      // The flag is set before the inject call, so the other overload skips injection and a failed
      // inject is not retried.
      injected = true;
      ((PromoPageComponent) generatedComponent()).inject((PromoFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper wrapper = contextWrapper;
    // If a wrapper already exists, the new activity must be the one it was built from; attaching
    // to a different activity fails here instead of reusing the old wrapper.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((PromoPageComponent) generatedComponent()).inject((PromoFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a context wrapped by FragmentComponentManager rather
    // than the plain inflater context.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
