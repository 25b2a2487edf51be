/*
 * Adds Dagger Hilt support to the bonus card operation bottom sheet dialog. On attach, it wraps
 * the host context and injects once through OperationDialogInjector. The component manager used
 * for that is created lazily under componentLock. getContext, inflated views and the default
 * ViewModel factory depend on that wrapper or component. The injection casts require the concrete
 * dialog to be a BonusCardOperationFragment.
 */
package ru.melvilor.dmbonus.bonus.presentation.operation;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

public abstract class OperationBaseDialog extends BaseBottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  public android.content.ContextWrapper componentContext;
  public boolean disableGetContextFix;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // The outer check lets readers of the volatile field skip the lock once set, and the inner one
    // prevents two threads from each creating a manager.
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return cachedComponentManager;
  }

  @Override
  public final Context getContext() {
    // Gives null while no host context exists, as after detach, instead of the kept wrapper,
    // unless initContext found this behaviour disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContext();
    return componentContext;
  }
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a wrapper bound to this dialog's component as their context.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContext() {
    // Only the first call does anything, so it must follow super.onAttach, when the host context
    // is already available.
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    // Both onAttach overloads can run for a single attach, and this flag keeps injection to one
    // call.
    if (!injected) {
      injected = true;
      ((OperationDialogInjector) generatedComponent()).inject(((BonusCardOperationFragment)this));
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper wrapper = componentContext;
    // Fails with this message if a wrapper from a previous attach belongs to another activity than
    // the current one.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    if (!injected) {
      injected = true;
      ((OperationDialogInjector) generatedComponent()).inject(((BonusCardOperationFragment)this));
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager cachedComponentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;
}
