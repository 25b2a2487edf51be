/*
 * Adds Hilt wiring to CheckoutDonationInfoFragment on top of BaseBottomSheetDialogFragment.
 * Attaching wraps the host context once, creates a FragmentComponentManager on first demand and
 * injects the fragment once through the component cast to DonationInfoInjector. The same wrapper
 * is returned by getContext and built into the layout inflater, and default ViewModels go through
 * Hilt's fragment factory. The methods coordinate through the shared hiltContext, injected and
 * componentManagerInstance fields.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.donationInfo;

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
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

public abstract class DonationInfoHiltFragment extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once by ensureContextManager; getContext returns this wrapper instead of the base
     * context.
     */
    public ContextWrapper hiltContext;
    /**
     * Guards injection, because both onAttach overloads can run for one attach and only the first
     * may inject.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * Volatile so that the unlocked first read in componentManager sees a fully published manager.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    /**
     * Stores FragmentGetContextFix.isFragmentGetContextFixDisabled for the first wrapped context.
     * When true, getContext returns the kept wrapper even after the base context is gone.
     */
    public boolean hasDefaultContext;

    /**
     * Runs its body only while no wrapper exists, so the wrapper and the flag are set together
     * exactly once.
     */
    public final void ensureContextManager() {
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasDefaultContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // A null base context yields null unless the flag is true, in which case the existing or
        // newly built wrapper is returned.
        if (super.getContext() == null && !this.hasDefaultContext) {
            return null;
        }
        ensureContextManager();
        return this.hiltContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt's fragment factory create ViewModels, with the base factory passed to it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // Double-checked creation: the lock is taken only while the manager is missing, and the
        // inner check keeps racing threads from creating two.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextManager();
        // The casts require the component to implement DonationInfoInjector and this object to be
        // a CheckoutDonationInfoFragment; otherwise they throw ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((DonationInfoInjector) generatedComponent()).inject((CheckoutDonationInfoFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a Hilt wrapper around it so inflated views see that context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.hiltContext;
        // An existing wrapper must belong to this activity, so attaching again to a different
        // activity fails the state check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextManager();
        if (!this.injected) {
            this.injected = true;
            ((DonationInfoInjector) generatedComponent()).inject((CheckoutDonationInfoFragment) this);
        }
    }
}
