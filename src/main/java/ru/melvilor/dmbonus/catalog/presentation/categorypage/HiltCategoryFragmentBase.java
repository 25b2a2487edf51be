/*
 * Hilt base for the category page fragment. It wraps the host context with
 * FragmentComponentManager, creates one component manager lazily, and injects the fragment through
 * CategoryPageInjector when the fragment first attaches. Both onAttach overloads set up the
 * context wrapper before injecting, and the injected flag allows injection only once per instance.
 * getContext, onGetLayoutInflater and the default view model factory all go through Hilt wrappers,
 * so inflated views and view models are tied to this fragment's component.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage;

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
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationFragment;

public abstract class HiltCategoryFragmentBase extends TriggerCommunicationFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once by initContextWrapper and then reused; getContext returns this wrapper instead of
     * the raw host context.
     */
    public ContextWrapper baseContext;
    /**
     * Declared volatile so the double-checked creation in componentManager publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Holds the result of isFragmentGetContextFixDisabled. When it is true, getContext keeps
     * returning the wrapper after the host context has become null.
     */
    public boolean contextWrapperDeprecated;
    public final Object componentManagerLock = new Object();
    /**
     * Set on the first attach so that later attaches skip inject and keep the existing field
     * values.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // When detached, this returns null, as a plain Fragment does, unless the flag is true. The
        // flag can only be true after initContextWrapper has built baseContext, so that path never
        // returns null.
        if (super.getContext() == null && !this.contextWrapperDeprecated) {
            return null;
        }
        initContextWrapper();
        return this.baseContext;
    }

    /**
     * Runs its body only while baseContext is null, so the wrapper and the flag are each read from
     * the host context once and never refreshed.
     */
    public final void initContextWrapper() {
        if (this.baseContext == null) {
            this.baseContext = (ContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperDeprecated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The unsynchronized first check avoids taking the lock once the manager exists. The
        // second check inside the lock stops two racing threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory as the delegate, so Hilt's factory is layered on top of
        // the fragment's normal factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a context wrapper bound to this fragment, so views inflated
        // through it can reach the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationFragment, androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Sets up the context wrapper before the injected check, so a re-attach still gets a
        // wrapper even though inject is skipped.
        initContextWrapper();
        if (this.injected) {
            return;
        }
        // The flag is set before inject runs. The cast that follows requires this instance to be a
        // CategoryPageFragment.
        this.injected = true;
        ((CategoryPageInjector) generatedComponent()).inject((CategoryPageFragment) this);
    }

    @Override
    public final void onAttach(Activity activity) {
        // Stays true when no wrapper exists yet, which is the case on the first attach.
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // A wrapper left from an earlier attach must resolve to the same activity. If it resolves
        // to another one, checkState throws, because the fragment would otherwise keep a context
        // from a different activity.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((CategoryPageInjector) generatedComponent()).inject((CategoryPageFragment) this);
    }
}
