/*
 * Base fragment that wires Hilt into the e-check confirmation screen: it wraps the host context in
 * a component context, lazily creates one FragmentComponentManager, and injects the concrete
 * fragment on attach. Both onAttach overloads share the injected flag so injection runs once, and
 * the layout inflater and ViewModel factory are routed through Hilt so views and view models can
 * be injected too.
 */
package ru.melvilor.dmbonus.echecks.presentation.confirmationscreen;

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

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class ConfirmationScreenHiltFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    /**
     * Created once by initComponentContext and kept for the life of this fragment instance;
     * getContext returns it in place of the raw host context.
     */
    public ContextWrapper componentContext;
    /**
     * Set from FragmentGetContextFix; when true, getContext keeps returning the wrapper even after
     * the host context is gone.
     */
    public boolean flagEnabled;
    /**
     * Volatile so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // With no host context and the flag false, null is returned, as a detached fragment would
        // return.
        if (super.getContext() == null && !this.flagEnabled) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.flagEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Guards against injecting twice when both onAttach overloads run for the same attach.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ConfirmationScreenComponent) generatedComponent()).injectConfirmationScreen((ElectronicCheckSuccessfulSentEmailFragment) this);
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A second attach to a different activity fails here, since the existing wrapper is tied
        // to the first activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ConfirmationScreenComponent) generatedComponent()).injectConfirmationScreen((ElectronicCheckSuccessfulSentEmailFragment) this);
    }
}
