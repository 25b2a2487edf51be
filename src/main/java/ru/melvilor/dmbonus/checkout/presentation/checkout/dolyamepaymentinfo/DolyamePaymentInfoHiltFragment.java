/*
 * Gives DolyamePaymentInfoFragment a Hilt-aware base on top of BaseScreenFragment. On the first
 * attach it wraps the host context once, lazily builds a FragmentComponentManager and injects the
 * fragment through the component cast to DolyamePaymentInfoInjector. getContext and
 * onGetLayoutInflater hand out the wrapped context, and the default ViewModel factory is routed
 * through Hilt's fragment factory. hiltContext, injected and the component manager are shared by
 * all these methods.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo;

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

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class DolyamePaymentInfoHiltFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper hiltContext;
    /**
     * Set before injecting, so whichever onAttach overload runs first injects and the other one
     * skips.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * Volatile so that the unlocked read in componentManager sees a fully published reference.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the context seen at the
     * first wrap. When true, getContext keeps returning the wrapper after the base context becomes
     * null.
     */
    public boolean hasDefaultContext;

    /**
     * Does nothing once the wrapper exists, so the flag is computed only together with the first
     * wrap.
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
        // With no base context and the flag false this returns null; otherwise it wraps lazily and
        // returns the stored wrapper.
        if (super.getContext() == null && !this.hasDefaultContext) {
            return null;
        }
        ensureContextManager();
        return this.hiltContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so ViewModels obtained through the default provider come from
        // Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // The outer check avoids locking once the manager exists. The inner check stops two
        // threads that both saw null from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextManager();
        // The component must implement DolyamePaymentInfoInjector and this object must be a
        // DolyamePaymentInfoFragment, or the casts below throw ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((DolyamePaymentInfoInjector) generatedComponent()).inject((DolyamePaymentInfoFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned inflater get the Hilt wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.hiltContext;
        // If a wrapper already exists, the activity it wraps must be this activity; otherwise the
        // state check fails with the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextManager();
        if (!this.injected) {
            this.injected = true;
            ((DolyamePaymentInfoInjector) generatedComponent()).inject((DolyamePaymentInfoFragment) this);
        }
    }
}
