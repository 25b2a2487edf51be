/*
 * Gives the return-conditions bottom sheet Hilt injection and Hilt-aware contexts. On the first
 * onAttach it lazily builds a FragmentComponentManager, casts that manager's component to
 * ReturnConditionsInjector and injects the OrderReturnConditionsBottomSheet subclass. getContext
 * and onGetLayoutInflater hand out Hilt context wrappers bound to this fragment, so lookups made
 * through them reach its component. The injected flag allows one injection per instance, and the
 * Activity overload of onAttach rejects reattachment to a different activity.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

public abstract class OrderReturnConditionsDialogBase extends BaseBottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Built once by ensureContextWrapper and never cleared here, so every later getContext call
     * and reattach reuses the same wrapper.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * True when Hilt's getContext fix is disabled for the host; getContext then keeps returning
     * the wrapper even after the base context becomes null.
     */
    public boolean contextInjected;

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    /**
     * Set before inject runs, so a second onAttach through either overload skips injection, and a
     * failing inject is not retried.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking on the volatile field and its dedicated lock, so concurrent
        // callers create only one manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public final Context getContext() {
        // Null only when there is no base context and the fix flag is off; otherwise the wrapper
        // is built on demand and returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((ReturnConditionsInjector) generatedComponent()).inject((OrderReturnConditionsBottomSheet) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // An existing wrapper must resolve to this same activity; attaching a retained fragment to
        // a new activity throws IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((ReturnConditionsInjector) generatedComponent()).inject((OrderReturnConditionsBottomSheet) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Inflater is cloned over a Hilt wrapper so views inflated by this fragment see its
        // component.
        return result.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, together with the wrapper, from the same host context.
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory builds Hilt view models and falls back to the superclass factory
        // for all others.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    }
