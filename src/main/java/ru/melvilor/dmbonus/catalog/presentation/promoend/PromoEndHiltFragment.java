/*
 * Connects EndPromoFragment to Hilt dependency injection. componentManager lazily creates one
 * FragmentComponentManager under a lock, and generatedComponent exposes that manager's component.
 * Whichever onAttach overload runs first builds a context wrapper once and injects the fragment a
 * single time through PromoEndInjector. getContext and onGetLayoutInflater hand out Hilt-wrapped
 * contexts, so lookups and inflated views resolve through the fragment's component.
 */
package ru.melvilor.dmbonus.catalog.presentation.promoend;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class PromoEndHiltFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    /**
     * Read from the host context when the wrapper is first built. When true, getContext returns
     * the cached wrapper even though the underlying context is gone.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    /**
     * Volatile so the unlocked first null check in componentManager sees a fully constructed
     * manager published by another thread.
     */
    public volatile FragmentComponentManager hiltComponentManager = null;
    /**
     * Stops a second injection, because both onAttach overloads can run during one attach.
     */
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With no host context the method answers null. The exception is when the get-context fix
        // is disabled, in which case it falls through and returns the wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, so any later onAttach call returns early instead of
        // injecting again.
        this.injected = true;
        ((PromoEndInjector) generatedComponent()).inject((EndPromoFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a Hilt context wrapper, so views inflated for this
        // fragment can reach its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // The wrapper is built only on the first call, and later calls keep it. This is why
            // reattaching to another activity is rejected in onAttach(Activity).
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The outer check skips the lock once the manager exists, and the
        // inner check stops two racing threads from each creating one.
        if (this.hiltComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.hiltComponentManager == null) {
                    this.hiltComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.hiltComponentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails when this fragment already holds a wrapper for a different activity, since that
        // cached wrapper would still point at the old one.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((PromoEndInjector) generatedComponent()).inject((EndPromoFragment) this);
    }
}
