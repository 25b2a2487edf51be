/*
 * Adds Hilt injection to the last-available bottom sheet, whose concrete class must be
 * LastAvailableFragment since this is cast to it. When attached, the base context is wrapped via
 * FragmentComponentManager, the component is created lazily, and the fragment is injected once
 * through LastAvailableInjector. Requests for the context, the inflater and the default ViewModel
 * factory are then served with Hilt-aware objects.
 */
package ru.melvilor.dmbonus.product.presentation.lastavailable;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog;

public abstract class LastAvailableHiltFragment extends LegacyBottomSheetDialog implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Wrapper created on the first initComponentContext call and kept for the fragment's lifetime
     * here.
     */
    public ContextWrapper componentContext;
    /**
     * Makes injection happen once even though both onAttach overloads attempt it.
     */
    public boolean injected;
    /**
     * Holds Hilt's get-context flag; true means getContext returns the wrapper even with no base
     * context.
     */
    public boolean useHiltContext;
    public final Object componentManagerLock;
    /**
     * Volatile so a manager assigned inside the lock is seen by threads doing the unlocked first
     * read.
     */
    public volatile FragmentComponentManager componentManager;

    public LastAvailableHiltFragment() {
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
        // Without a base context and with the flag false, this gives null; otherwise it returns
        // the wrapper.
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
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // Evaluated only once, on the same call that creates the wrapper, so later context
            // changes do not update it.
            this.useHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        // The flag goes up before the inject call, so the other attach callback finds it set and
        // skips injection.
        if(!this.injected) {
            this.injected = true;
            ((LastAvailableInjector)this.generatedComponent()).injectFragment(((LastAvailableFragment)this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's Hilt-wrapped context lets views inflated here look up this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The lock is taken only while the manager is still null; the second null test inside
        // keeps creation to a single instance.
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
        // The kept wrapper points at the first activity, so a reattach to a different one is
        // rejected with an IllegalStateException.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        if(!this.injected) {
            this.injected = true;
            ((LastAvailableInjector)this.generatedComponent()).injectFragment(((LastAvailableFragment)this));
        }
    }
}
