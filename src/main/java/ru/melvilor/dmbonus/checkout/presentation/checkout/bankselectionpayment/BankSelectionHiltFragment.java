/*
 * Connects the bank-selection payment fragment to Hilt. A Hilt context wrapper is built around the
 * fragment's context, and one FragmentComponentManager is created lazily under a lock.
 * BankSelectionPaymentFragment is injected once, on the first onAttach through either overload.
 * getContext, the inflater and the default view-model factory use that wrapper or component, so
 * objects made for the fragment resolve from its component. The wrapper must exist before
 * injection, and onAttach builds it first.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class BankSelectionHiltFragment extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public android.content.ContextWrapper contextWrapper;
    public boolean contextAttached;
    public final Object componentLock = new Object();
    /**
     * The field is volatile so the manager, once created inside the lock, is seen fully built by
     * threads that skip the lock.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInstance;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // A null base context gives null, except when contextAttached, which comes from Hilt's
        // get-context-fix flag, lets the stored wrapper be returned.
        if (super.getContext() == null && !contextAttached) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        // The wrapper is created once; it is not rebuilt on a later attach.
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAttached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (componentManagerInstance == null) {
            // The inner null check under the lock makes sure only one manager is ever created when
            // threads race.
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    @Override public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            // The flag is set before injecting, so the fragment is injected at most once however
            // many times it attaches.
            injected = true;
            ((BankSelectionInjector) generatedComponent()).inject((BankSelectionPaymentFragment) this);
        }
    }

    @Override public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = contextWrapper;
        // This throws when an existing wrapper belongs to a different activity from the one now
        // attaching.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((BankSelectionInjector) generatedComponent()).inject((BankSelectionPaymentFragment) this);
        }
    }

    @Override public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with the Hilt wrapper, so views inflated here get a context that
        // reaches this fragment's component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
