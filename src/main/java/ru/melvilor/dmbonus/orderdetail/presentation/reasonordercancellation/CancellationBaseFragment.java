/*
 * Gives the order-cancellation-reason screen Hilt injection and Hilt-aware contexts. On the first
 * onAttach it lazily creates a FragmentComponentManager, casts that manager's component to
 * CancellationInjector and injects the ReasonOrderCancellationFragment subclass. getContext and
 * onGetLayoutInflater return wrappers bound to this fragment so lookups reach its component. The
 * injected flag limits injection to one per instance, and the Activity overload of onAttach
 * rejects a reattach to another activity.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class CancellationBaseFragment extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Wrapper made once by ensureContextWrapper; this class never resets it, so reattaches reuse
     * it.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Mirrors Hilt's "getContext fix disabled" flag; when true, getContext returns the wrapper
     * even after the base context is gone.
     */
    public boolean contextInjected;

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    /**
     * Raised before inject is invoked, so neither onAttach overload injects twice, even after a
     * throwing inject.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked creation: the volatile field avoids locking after the first call, and the
        // lock prevents two managers.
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
        // Null only when detached with the fix flag off; otherwise the wrapper is ensured and
        // returned.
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
            ((CancellationInjector) generatedComponent()).inject((ReasonOrderCancellationFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // Any existing wrapper must resolve to this activity; a mismatch throws
        // IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((CancellationInjector) generatedComponent()).inject((ReasonOrderCancellationFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a Hilt wrapper so inflated views can reach this fragment's
        // component.
        return result.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Set in the same step as the wrapper from the same host context, only once.
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory handles Hilt view models and defers the rest to the superclass
        // factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    }
