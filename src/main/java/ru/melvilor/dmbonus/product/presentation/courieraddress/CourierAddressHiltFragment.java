/*
 * Adds Hilt injection to the courier address screen fragment, whose concrete class must be
 * CourierAddressFragment because this is cast to it. The base context is wrapped through
 * FragmentComponentManager on attach, and the lazily built component is cast to
 * CourierAddressInjector to inject the fragment once. After that, getContext, the layout inflater
 * and the default ViewModel factory all return Hilt-aware objects.
 */
package ru.melvilor.dmbonus.product.presentation.courieraddress;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class CourierAddressHiltFragment extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Built once from the base context by initComponentContext; later calls reuse this same
     * wrapper.
     */
    public ContextWrapper componentContext;
    /**
     * Becomes true just before injection so neither onAttach overload injects a second time.
     */
    public boolean injected;
    /**
     * Taken from Hilt's get-context flag; true keeps getContext returning the wrapper after
     * detach.
     */
    public boolean useHiltContext;
    public final Object componentManagerLock;
    /**
     * Volatile because componentManager reads it outside the lock in its double-checked creation.
     */
    public volatile FragmentComponentManager componentManager;

    public CourierAddressHiltFragment() {
        super();
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With no base context and the flag false this returns null; any other case returns the
        // wrapper.
        if(super.getContext() == null && !this.useHiltContext) {
            return null;
        }
        this.initComponentContext();
        return this.componentContext;
    }

    @Override  // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        if(this.componentContext == null) {
            Context context = super.getContext();
            // Wraps whatever super.getContext() returns now, so the base context must already be
            // attached when this first runs.
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.useHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        if(!this.injected) {
            // Checking and setting the flag before the inject call keeps injection to one run per
            // instance.
            this.injected = true;
            ((CourierAddressInjector)this.generatedComponent()).injectFragment(((CourierAddressFragment)this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this screen get a Hilt wrapper, so they reach this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Outer test skips locking once the manager exists; inner test stops two racing threads
        // from both creating one.
        if(this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if(this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentContext = this.componentContext;
        // Because componentContext was bound to the first activity, attaching to another activity
        // throws an IllegalStateException here.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        if(!this.injected) {
            this.injected = true;
            ((CourierAddressInjector)this.generatedComponent()).injectFragment(((CourierAddressFragment)this));
        }
    }
}
