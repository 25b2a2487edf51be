/*
 * Gives the sort selection bottom sheet its Hilt wiring. On attach it wraps the host context,
 * builds a per-fragment component manager, and injects the concrete SortSelectionFragment's fields
 * once. getContext returns the same wrapper, and layout inflation uses a wrapper too, so lookups
 * made through them resolve against this fragment's component. The component manager is created
 * lazily under a lock. The context wrapper and the injection flag are set from onAttach.
 */
package ru.melvilor.dmbonus.catalog.presentation.sortselection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

public abstract class Hilt_SortSelectionFragment extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Stays null until the first initializeComponentContext call and is then reused for the rest of
   * the fragment's life.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the double-checked creation in componentManager publishes a fully built manager to
   * every thread that reads it.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps injection to one run per fragment instance even if both onAttach overloads run for one
   * attach.
   */
  private boolean injected = false;

  /**
   * Read from the platform flag when the wrapper is first built; when true, getContext skips its
   * early null return.
   */
  private boolean disableGetContextFix;

  /**
   * Only the first call with a null wrapper does work, so the fragment stays tied to the first
   * host context it saw.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Fails when a fragment that already has a wrapper is attached to a different activity,
    // because its wrapper and injected objects belong to the old one.
    Preconditions.checkState(
      wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * Casts the component to the injector interface, so a component that does not implement it gives
   * a ClassCastException here.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((SortSelectionFragment_GeneratedInjector) generatedComponent()).injectSortSelectionFragment((SortSelectionFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Before attach super.getContext() is null, and returning null early avoids building a wrapper
    // around a null context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so that views inflated for this fragment get a Hilt wrapper as their
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the stock factory so that Hilt can supply ViewModels it knows about and leave the rest
    // to the default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
