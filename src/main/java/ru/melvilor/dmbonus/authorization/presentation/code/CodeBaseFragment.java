/*
 * Sets up Hilt injection for the confirm-code screen. A FragmentComponentManager is built lazily
 * under a lock and yields the generated component. The host context is wrapped on first use, and
 * that wrapper serves getContext and the layout inflater. On attach, AuthConfirmCodeFragment is
 * injected through CodeFragmentInjector once. ViewModels are created through Hilt's default
 * fragment factory.
 */
package ru.melvilor.dmbonus.authorization.presentation.code;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class CodeBaseFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {

    /**
     * Remains null until initializeComponentContext runs; once set, it is never replaced.
     */
    public android.content.ContextWrapper componentContext;

    /**
     * Set from the host context together with the wrapper; it governs getContext after detach.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so the unlocked read in componentManager is safe for double-checked locking.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Ensures a single injection even if both onAttach overloads are invoked.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Returns the Hilt context wrapper instead of the raw host context.
    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null for a detached fragment unless the get-context fix was disabled for the
        // host.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // The wrapper is built only once; a mismatched reattach is caught in onAttach(Activity).
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((CodeFragmentInjector) generatedComponent()).inject((AuthConfirmCodeFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this clone get the component-aware context wrapper.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The second null check inside the lock stops concurrent callers from creating two
        // managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentContext;
        // The existing wrapper's activity must equal the attaching activity; otherwise checkState
        // fails.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((CodeFragmentInjector) generatedComponent()).inject((AuthConfirmCodeFragment) this);
        }
    }
}
