/*
 * Base for the pet list screen that connects it to Hilt dependency injection. componentManager
 * lazily builds a single FragmentComponentManager. Both onAttach overloads cast its generated
 * component to PetListComponent and inject the fragment, and the injected flag keeps that to one
 * run per instance. initContext wraps the host context once in a component-aware ContextWrapper,
 * which getContext returns, and onGetLayoutInflater wraps the inflater the same way. The Activity
 * overload also rejects a second attach to a different activity.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list;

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

public abstract class PetListHiltBase extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper hiltContext;
    /**
     * Volatile so the double-checked locking in componentManager publishes a fully built manager
     * across threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so only the first onAttach overload to run performs the injection.
     */
    public boolean injected = false;
    /**
     * Kept true when the get-context fix is disabled, letting getContext return the wrapper even
     * after the host context is gone.
     */
    public boolean contextReady;

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                // Re-checked under the lock so two threads that both saw null do not each create a
                // manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public final Context getContext() {
        // Null only when there is no host context and contextReady is false; otherwise the wrapper
        // is built on demand and returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        } else {
            this.initContext();
            return this.hiltContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContext() {
        // The wrapper is created once and kept for the life of the instance, even if the host
        // context later changes.
        if (this.hiltContext == null) {
            Context context = super.getContext();
            this.hiltContext = FragmentComponentManager.createContextWrapper(context, this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            ((PetListComponent) this.generatedComponent()).inject((PetsListFragment) this);
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a component-aware wrapper, so views inflated for this
        // screen get dependencies from the fragment's component.
        return  inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.hiltContext;
        // True on a first attach, when there is no wrapper yet, or when the stored wrapper belongs
        // to this same activity; otherwise checkState throws.
        boolean sameActivity = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            ((PetListComponent) this.generatedComponent()).inject((PetsListFragment) this);
        }
    }
}
