/*
 * Connects Hilt dependency injection to the reviews container fragment. A lazily created
 * FragmentComponentManager serves every component lookup. On attach, the context is wrapped once
 * and the fragment is injected through ReviewsListInjector, at most once per instance. getContext,
 * the layout inflater and the view-model factory all go through the wrapped context or Hilt. The
 * subclass must be a ReviewsContainerFragment, because injection casts this to that type.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class HiltReviewsListBase extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Wrapped context for this fragment; null until ensureContextInitialized runs during attach.
     */
    public android.content.ContextWrapper componentContext;
    /**
     * Taken from Hilt's getContext-fix flag; when true, getContext returns the wrapper even once
     * the super context is null.
     */
    public boolean contextInjected;
    /**
     * Volatile for double-checked locking, so a reader outside the lock never sees a half-built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerField;
    public final Object componentLock = new Object();
    /**
     * Both onAttach paths share this flag, so the fields are injected only once.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no super context and the flag false, which is the state before attach, the method
        // returns null.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContextInitialized();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt builds the factory for this fragment's view models around the platform default.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        // Super first, so the wrapper can be built from the now-available super context.
        super.onAttach(context);
        ensureContextInitialized();
        if (!this.injected) {
            this.injected = true;
            ((ReviewsListInjector) generatedComponent()).inject((ReviewsContainerFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning around a component wrapper lets inflated views reach this fragment's Hilt
        // component through their context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureContextInitialized() {
        // One wrapper per fragment; later calls leave the first one in place.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManagerField == null) {
            // The inner null check under the lock ensures only one manager is created when threads
            // race.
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
        // Fails if the existing wrapper belongs to another activity, because this instance must
        // not move between activities.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextInitialized();
        if (!this.injected) {
            this.injected = true;
            ((ReviewsListInjector) generatedComponent()).inject((ReviewsContainerFragment) this);
        }
    }
}
