/*
 * Connects a promo-code bottom-sheet dialog fragment to a Hilt dependency graph. On the first
 * attach, a context wrapper is built around the host. The component is then taken from a
 * FragmentComponentManager that is created once under a lock, and the dialog is injected once,
 * guarded by injected. getContext and onGetLayoutInflater expose the wrapper, and view models use
 * Hilt's fragment factory. Inject casts this to PromoCodeNotCompatibleBottomSheet, so any other
 * subclass fails with a ClassCastException on attach.
 */
package ru.melvilor.dmbonus.basket.presentation.promocode;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

public abstract class PromoCodeBaseDialog extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Wrapper around the host context, made on first need by ensureComponentContext and kept for the
   * life of the instance.
   */
  public ContextWrapper componentContext;
  /**
   * Records whether the get-context fix is disabled; when it is, getContext keeps returning the
   * wrapper after detach instead of null.
   */
  public boolean contextFlag;
  /**
   * Volatile so the double-checked locking in componentManager never exposes a partly constructed
   * manager.
   */
  public volatile FragmentComponentManager cachedComponentManager;
  public final Object componentManagerLock = new Object();
  /**
   * Guards against a second injection when both onAttach overloads run for the same attach.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory baseFactory = super.getDefaultViewModelProviderFactory();
      // Wraps the default factory so that Hilt can supply dependencies to view models requested by
      // this dialog.
      return DefaultViewModelFactories.getFragmentFactory(this, baseFactory);
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
      ensureComponentContext();
      // The flag is flipped before inject, so a re-entrant attach cannot inject twice.
      if (!injected) {
          injected = true;
          ((PromoCodeComponent) generatedComponent()).inject((PromoCodeNotCompatibleBottomSheet) this);
      }
  }

    public final void ensureComponentContext() {
        // Only the first call builds the wrapper; the context captured then is kept from that
        // point on.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Once detached, the platform context is null and so is the result, unless the fix is
        // disabled, in which case the earlier wrapper comes back.
        if (super.getContext() == null && !contextFlag) {
             return null;
        }
        ensureComponentContext();
        return componentContext;
    }

  // LayoutInflaters are tied to a Context, so the inflater is cloned onto the component context.
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
      // The unlocked check makes later calls cheap, and the locked recheck makes sure only one
      // manager is ever assigned.
      if (cachedComponentManager == null) {
                Object o = componentManagerLock;
                synchronized (o) {
                    if (cachedComponentManager == null) {
                        cachedComponentManager = new FragmentComponentManager(this);
                    }
                }
        }
    return cachedComponentManager;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A dialog already holding a wrapper may only reattach to the same activity; a different
        // activity fails this check.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            ((PromoCodeComponent) generatedComponent()).inject((PromoCodeNotCompatibleBottomSheet) this);
        }
  }

}
