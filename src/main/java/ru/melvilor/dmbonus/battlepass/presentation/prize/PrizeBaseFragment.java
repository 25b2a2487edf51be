/*
 * Connects the prize screen fragment to Hilt. A lazily created FragmentComponentManager supplies
 * the component. Either attach callback casts it to PrizeFragmentInjector and injects the fragment
 * exactly once. initContext() builds a wrapper around the base context. getContext() returns that
 * wrapper, and onGetLayoutInflater() clones the inflater with a wrapper, so lookups through the
 * context reach the component. The view-model factory is routed through Hilt as well.
 */
package ru.melvilor.dmbonus.battlepass.presentation.prize;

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

/**
 * Concrete subclasses must be BattlePassPrizeFragment; the injection casts this to it.
 */
public abstract class PrizeBaseFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the lock-free null check in componentManager() sees a complete manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set to true before injection, so running both attach overloads still injects only once.
     */
    public boolean injected = false;

    public ContextWrapper componentContext;

    public boolean disableGetContextFix;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater keeps the parent's settings but carries a fragment-scoped wrapper
        // for the inflated views.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // A detached fragment has no context unless the get-context fix is disabled
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped, so view models this screen requests can be built by the
        // Hilt component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContext() {
        // Builds the wrapper and reads the flag only once; repeated calls are no-ops.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The AndroidX super call usually dispatches onAttach(Activity) first, which performs the
        // injection, so this branch normally skips.
        super.onAttach(context);
        initContext();
        if (!this.injected) {
            this.injected = true;
            ((PrizeFragmentInjector) generatedComponent()).inject((BattlePassPrizeFragment) this);
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The inner check under the lock stops concurrent callers from creating two
                // managers.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Throws IllegalStateException if an existing wrapper belongs to a different activity than
        // the one now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!this.injected) {
            this.injected = true;
            ((PrizeFragmentInjector) generatedComponent()).inject((BattlePassPrizeFragment) this);
        }
    }
}
