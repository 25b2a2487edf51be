/*
 * Base class for SizeSelectionFragment that connects the bottom sheet to Hilt. The component
 * manager is created lazily on first use. On attach the fragment builds a context wrapper once,
 * then calls inject(), which casts the component to SizeSelectionFragment_GeneratedInjector and
 * fills the fragment's members. getContext, the layout inflater and the default view-model factory
 * all go through this wrapper or the component. The subclass must be SizeSelectionFragment, or the
 * cast in inject() fails.
 */
package ru.melvilor.dmbonus.catalog.presentation.sizeselection;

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

public abstract class Hilt_SizeSelectionFragment extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * This is set once and kept after detach, which is why onAttach(Activity) checks that a later
   * attach uses the same activity.
   */
  private ContextWrapper componentContext;

  /**
   * This is read once from the first non-null context and decides whether getContext may return
   * the wrapper while detached.
   */
  private boolean disableGetContextFix;

  /**
   * The field is volatile so that double-checked locking in componentManager() publishes a fully
   * built manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads can run for one attach, so this flag limits injection to the first
   * call for each instance.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    // The null check means the wrapper and the flag are captured from the first attach only and
    // never refreshed.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The first check skips the lock once the manager exists, and the second check inside the lock
    // stops two threads from each creating one.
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
    // On a first attach the wrapper is null and this passes. On a reattach it throws
    // IllegalStateException if the wrapper's activity differs from the new one. The
    // onAttach(Context) overload does no such check.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // Injection happens after the wrapper exists, because generatedComponent() may need the
    // attached context to build the component.
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A second inject() call from here does nothing once the injected flag is set.
    initializeComponentContext();
    inject();
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant call during injection does not inject
      // again.
      injected = true;
      ((SizeSelectionFragment_GeneratedInjector) generatedComponent()).injectSizeSelectionFragment((SizeSelectionFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // While detached, report no context unless the get-context fix is disabled
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // When the fix is disabled and the fragment is detached, this returns the wrapper kept from
    // the earlier attach, because initialization only runs while componentContext is null.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a wrapper around this fragment, so views inflated through it get a context
    // tied to this fragment instead of to the bare activity.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the fallback, and DefaultViewModelFactories returns
    // the factory used when a view model is requested without an explicit one.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
