/*
 * Hilt plumbing for the chooser fragment. It wraps the fragment's context through a
 * FragmentComponentManager, creates that manager lazily under a lock, and routes ViewModel
 * creation through Hilt's default factory. Either onAttach overload builds the context wrapper
 * and, once per instance, fetches the generated component as a ChooserComponent. getContext and
 * onGetLayoutInflater hand out the wrapped context so lookups reach the component.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.chooser;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class ChooserFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built from the base context on first need and then reused; getContext returns it instead of
   * the raw context.
   */
  public android.content.ContextWrapper contextWrapper;
  public boolean contextInjected;
  /**
   * Volatile so the unlocked read in componentManager sees a manager fully built by another
   * thread.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  /**
   * Builds the wrapper only once; the same pass records in contextInjected whether Hilt's
   * get-context fix is disabled for the base context.
   */
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override public final Object generatedComponent() {
    return componentManager().generatedComponent(); }

  @Override public final Context getContext() {
    // With no base context, null is returned unless contextInjected was set, rather than wrapping
    // a null context.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // The flag stops a second injection when both onAttach overloads run for one attach.
    if (!injected) {
      injected = true;
      ChooserComponent component = (ChooserComponent) generatedComponent();
      // The cast throws ClassCastException unless the concrete fragment is a SigmaChooserFragment.
      SigmaChooserFragment fragment = (SigmaChooserFragment) this;
      component.getClass();
    }
  }

  @Override public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        // Re-checked under the lock so that two threads racing past the first check create only
        // one manager.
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

    android.content.ContextWrapper wrapper = contextWrapper;

    // A wrapper left from an earlier attach must resolve to this same activity; otherwise the
    // check fails with the message.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContextWrapper();

    if (!injected) {
      injected = true;
      ChooserComponent component = (ChooserComponent) generatedComponent();
      SigmaChooserFragment fragment = (SigmaChooserFragment) this;
      component.getClass();
    }
  }

}
