/*
 * Connects Hilt dependency injection to the published reviews fragment. A FragmentComponentManager
 * is made lazily and reused. On attach, the context is wrapped once and the fragment is injected
 * through ReviewsDetailInjector; the injected flag keeps this to once per instance. The wrapped
 * context is what getContext and the layout inflater return, and Hilt supplies the view-model
 * factory. The subclass must be a ReviewsPublishedFragment, because of the cast during injection.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class HiltReviewsDetailBase extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Null until the first attach; after that it is the only context getContext returns.
     */
    public android.content.ContextWrapper componentContext;
    /**
     * Set from Hilt's getContext-fix flag; when true, the wrapper is still returned after the
     * super context has become null.
     */
    public boolean contextInjected;
    /**
     * Volatile so that the lock-free first read in componentManager sees a manager that is fully
     * constructed.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerField;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads test and set this flag, so the fragment is injected only once even
     * when both are called.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, the super context is null and the flag is false, so null is returned.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContextInitialized();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the default factory, so this fragment's view models are built with injected
        // dependencies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        // Super first, so the super context exists when the wrapper is made from it.
        super.onAttach(context);
        ensureContextInitialized();
        if (!this.injected) {
            this.injected = true;
            ((ReviewsDetailInjector) generatedComponent()).inject((ReviewsPublishedFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a wrapper around this fragment, so lookups through their context
        // reach its Hilt component.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureContextInitialized() {
        // Builds the wrapper only on the first call, so every later getContext returns the same
        // object.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManagerField == null) {
            // The second null check inside the lock stops two threads from each creating a
            // manager.
            synchronized (this.componentLock) {
                if (this.componentManagerField == null) {
                    this.componentManagerField = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerField;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentContext;
        // Fails when an existing wrapper belongs to a different activity, which means this
        // instance is being reattached elsewhere.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextInitialized();
        if (!this.injected) {
            this.injected = true;
            ((ReviewsDetailInjector) generatedComponent()).inject((ReviewsPublishedFragment) this);
        }
    }
}
