/*
 * Gives the bonus card information screen Dagger Hilt support. On attach, it wraps the host
 * context, then injects once via InformationFragmentInjector, using a component manager built
 * lazily behind componentLock. getContext, layout inflation and the default ViewModel factory all
 * rely on that wrapper or component. The casts accept only a BonusCardInformationFragment as the
 * concrete instance.
 */
package ru.melvilor.dmbonus.bonus.presentation.information;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class InformationBaseFragment extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  public android.content.ContextWrapper componentContext;
  public boolean disableGetContextFix;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // Double-checked locking on a volatile field: after the first creation readers skip the lock,
    // and the inner check stops duplicate managers under contention.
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
    // With no host context, for example after detach, this yields null instead of a stale wrapper
    // unless the disable flag was set in initContext.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContext();
    return componentContext;
  }
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater hands inflated views a component-aware context wrapper instead of the
    // plain host context.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContext() {
    // Builds the wrapper and reads the flag only once, relying on super.onAttach having run so
    // super.getContext() is non-null.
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
    // One attach may call both overloads, so this flag limits injection to one call.
    if (!injected) {
      injected = true;
      ((InformationFragmentInjector) generatedComponent()).inject(((BonusCardInformationFragment)this));
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper wrapper = componentContext;
    // Stops with this message if the cached wrapper resolves to a different activity from the
    // attaching one.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    if (!injected) {
      injected = true;
      ((InformationFragmentInjector) generatedComponent()).inject(((BonusCardInformationFragment)this));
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
