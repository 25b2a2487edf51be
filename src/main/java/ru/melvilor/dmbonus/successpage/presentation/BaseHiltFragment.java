/*
 * Gives the success page fragment its Hilt wiring. A lazily built FragmentComponentManager
 * supplies the component, and getContext returns a context wrapper made from the host context. The
 * layout inflater is cloned onto a wrapped context, and view models get Hilt's default factory.
 * Attaching builds the wrapper and then, once per instance, injects the fragment through the
 * component cast to FragmentInjector, so every subclass must be a SuccessPageFragment.
 */
package ru.melvilor.dmbonus.successpage.presentation;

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
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationFragment;

public abstract class BaseHiltFragment extends TriggerCommunicationFragment implements GeneratedComponentManagerHolder {

    public android.content.ContextWrapper contextWrapper;
    /**
     * True when FragmentGetContextFix.isFragmentGetContextFixDisabled returned true as the wrapper
     * was built. In that case getContext keeps returning the wrapper even once the framework
     * context is null.
     */
    public boolean contextReady;
    public volatile FragmentComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // For example, when detached with no framework context and contextReady false, the result
        // is null. If isFragmentGetContextFixDisabled returned true at setup, the stored wrapper
        // comes back instead.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Members are injected only once, on the first attach.
        if (!this.injected) {
            // The injected flag is shared with the Activity overload and set before injecting.
            // Injection therefore runs at most once per instance, and if it throws it is not
            // retried.
            this.injected = true;
            ((FragmentInjector) generatedComponent()).injectSuccessPageFragment((SuccessPageFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initializeComponentContext() {
        if (this.contextWrapper == null) {
            // Only the first call builds the wrapper and sets the flag; later calls change
            // neither, even for a new host context.
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                // Rechecked under the lock so that two threads which both saw null build only one
                // manager.
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean attachedToSameActivity = true;
        android.content.ContextWrapper wrapper = this.contextWrapper;
        // A wrapper from an earlier attach must resolve to this same activity. A reattach to
        // another activity fails the state check below with its message.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            attachedToSameActivity = false;
        }
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).injectSuccessPageFragment((SuccessPageFragment) this);
        }
    }
}
