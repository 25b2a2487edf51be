/*
 * Prepares a fragment for Hilt injection before its subclass code runs. A lazily created
 * FragmentComponentManager supplies the component. Whichever onAttach overload runs first wraps
 * the host context and injects the fragment as ReceivingMethodsFragment; the injected flag blocks
 * a second injection. getContext and the layout inflater both hand out the Hilt context wrapper
 * instead of the raw host context. The default ViewModel factory is routed through Hilt's fragment
 * factory.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.receivingmethods;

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

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class ReceivingMethodsHiltFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    /**
     * Read from the base context when the wrapper is created; while false, getContext returns null
     * once the fragment has no base context.
     */
    public boolean disableGetContextFix;
    public ContextWrapper contextWrapper;
    /**
     * volatile together with componentManagerLock gives the double-checked lazy creation in
     * componentManager(), so at most one manager is built even when threads race.
     */
    public volatile FragmentComponentManager hiltComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads can run for one attach, and this flag stops the second from
     * injecting again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag false, null is returned rather than a wrapper over a
        // context the fragment no longer has.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models requested through this fragment get Hilt's
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The cast assumes the only concrete subclass is ReceivingMethodsFragment; any other
        // subclass fails here with ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((ReceivingMethodsInjector) generatedComponent()).injectFragment((ReceivingMethodsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned over the Hilt context wrapper, so views inflated through it see
        // that wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        // The wrapper is built once and reused, so later calls keep the first base context even if
        // the fragment is re-attached.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The first null check skips locking once the manager exists; the second, inside the lock,
        // stops two threads that both saw null from each creating one.
        if (this.hiltComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.hiltComponentManager == null) {
                    this.hiltComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.hiltComponentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean sameActivity = false;
        // With no wrapper yet, any activity is accepted. Otherwise the wrapper's activity must be
        // this same instance, so re-attaching a retained fragment to a new activity fails
        // checkState with the message below.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        }
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ReceivingMethodsInjector) generatedComponent()).injectFragment((ReceivingMethodsFragment) this);
        }
    }
}
