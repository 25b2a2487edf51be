/*
 * Adds Hilt dependency injection to GoodsFilterFragment on top of LegacyBottomSheetDialog.
 * onAttach wraps the host context once, checks on re-attach that the activity is unchanged, and
 * injects the concrete fragment through the component that componentManager builds on first use.
 * getContext and the layout inflater hand out that wrapper, and ViewModel creation goes through
 * Hilt's fragment factory. Calls that need the wrapper depend on the fragment being attached
 * first.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter;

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

import ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog;

public abstract class Hilt_GoodsFilterFragment extends LegacyBottomSheetDialog
    implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * Written once under the lock and read without it; volatile makes that double-checked pattern
   * valid.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Captured at first initialization and never refreshed; it decides what getContext returns after
   * detach.
   */
  private boolean disableGetContextFix;

  /**
   * Must run after super.onAttach, since both the wrapper and the flag are derived from
   * super.getContext.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Lazily creates the component manager, guarded by {@code componentManagerLock}. */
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

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // If a wrapper exists from an earlier attach, its activity has to match the one now attaching;
    // otherwise the check fails with the message below.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /** Injects dependencies into the fragment once. */
  public void inject() {
    // Checking and setting the flag before the injector call keeps repeated attaches from
    // injecting a second time.
    if (!injected) {
      injected = true;
      ((GoodsFilterFragment_GeneratedInjector) generatedComponent()).injectGoodsFilterFragment((GoodsFilterFragment) (this));
    }
  }

  /** Returns null while detached unless the get-context fix is disabled. */
  @Override
  public Context getContext() {
    // Example: a detached fragment has a null super.getContext, so with the flag false the result
    // is null; with it true the old wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater lets views inflated for this fragment reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
