/*
 * Base class for ServiceFeeInfoFragment that gives the dialog a Hilt component, a wrapped context
 * and a one-time field injection. On attach, ensureContextWrapper wraps the host context, and then
 * the first attach casts the component from componentManager to ServiceFeeInjector and injects
 * this instance, so the concrete subclass must be a ServiceFeeInfoFragment or the cast fails.
 * getContext and onGetLayoutInflater hand out the wrapped context, and
 * getDefaultViewModelProviderFactory routes view model creation through Hilt.
 */
package ru.melvilor.dmbonus.servicefee.presentation;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

public abstract class HiltServiceFeeDialog extends BaseBottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Holds the manager once componentManager has built it; volatile so the unlocked null check in
     * componentManager sees a write made under the lock.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerCache;
    /**
     * Set to true before the first inject call, so any later onAttach of either overload skips
     * injection.
     */
    public boolean injected;
    /**
     * Copied from the FragmentGetContextFix flag when the wrapper is first built; it stays false
     * until then.
     */
    public boolean injectionEnabled;
    /**
     * Monitor that componentManager holds while it creates the manager.
     */
    public final Object lock;
    public android.content.ContextWrapper hiltContextWrapper;

    public HiltServiceFeeDialog() {
        this.lock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no base context, for example after detach, the result depends on injectionEnabled:
        // false gives null, and true gives the wrapper kept from the earlier attach, because
        // ensureContextWrapper does not rebuild a non-null one.
        if (super.getContext() == null) {
            if (!this.injectionEnabled) {
                return null;
            }
        }
        ensureContextWrapper();
        return this.hiltContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        // Built only once, so later calls keep the first wrapper and flag even if the base context
        // has changed.
        if (this.hiltContextWrapper == null) {
            this.hiltContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injectionEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Dependencies are injected only once, on the first attach
        if (!this.injected) {
            this.injected = true;
            ((ServiceFeeInjector) generatedComponent()).inject((ServiceFeeInfoFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater onto a wrapper makes views inflated by this dialog see the Hilt
        // context and not the plain host context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    // Lazily created with double-checked locking
    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManagerCache == null) {
            synchronized (this.lock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerCache;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.hiltContextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity; attaching to a
        // different activity fails this check with the given message.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ServiceFeeInjector) generatedComponent()).inject((ServiceFeeInfoFragment) this);
        }
    }
}
