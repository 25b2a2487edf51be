/*
 * Base bottom-sheet dialog that connects OperationFragment to Hilt dependency injection. Either
 * onAttach overload first makes sure a fragment-scoped context wrapper exists. Then, on the first
 * attach only, it casts the lazily created component to FragmentInjector and passes this, so only
 * an OperationFragment subclass can attach without a ClassCastException. getContext,
 * onGetLayoutInflater and the default view-model factory all go through that wrapper or component,
 * and every path shares one component manager.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.operation;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

public abstract class HiltBonusOperationDialog extends BaseBottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  public android.content.ContextWrapper hiltManager;
  public boolean injected;
  /**
   * Built lazily by componentManager with double-checked locking; it is volatile so a thread that
   * skips the lock still sees a fully built manager.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerCache;
  public final Object componentLock = new Object();
  /**
   * Set to true before the first injection, so whichever onAttach overload runs next does not
   * inject again.
   */
  public boolean injectedFlag = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final Context getContext() {
    // With no base context this returns null, unless ensureHiltManager has already set the flag;
    // in that case the existing wrapper is returned.
    if (super.getContext() == null && !injected) {
      return null;
    }
    ensureHiltManager();
    return hiltManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureHiltManager() {
    if (hiltManager == null) {
      hiltManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Records Hilt's getContext-fix setting for this context, which getContext reads once the
      // base context is gone.
      injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureHiltManager();
    if (!injectedFlag) {
      injectedFlag = true;
      ((FragmentInjector) generatedComponent()).injectFragment((OperationFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a wrapper around it, so views inflated here see the fragment-scoped
    // context.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    if (componentManagerCache == null) {
      synchronized (componentLock) {
        if (componentManagerCache == null) {
          componentManagerCache = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManagerCache;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if a second attach names a different activity from the one the existing wrapper
    // belongs to; a first attach passes because hiltManager is still null.
    dagger.hilt.internal.Preconditions.checkState(hiltManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(hiltManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureHiltManager();
    if (!injectedFlag) {
      injectedFlag = true;
      ((FragmentInjector) generatedComponent()).injectFragment((OperationFragment) this);
    }
  }
}
