/*
 * Hooks the prizes fragment into Hilt. On attach it builds a component-aware ContextWrapper around
 * the host context and injects the fragment once. For that it casts the generated component to
 * PrizesFragmentInjector and itself to PrizesFragment, so any other subclass throws
 * ClassCastException. getContext and the layout inflater expose the wrapper, and view models are
 * created by Hilt's factory layered over the inherited default.
 */
package ru.melvilor.dmbonus.promocoins.presentation.prizes;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class HiltPrizesFragmentBase extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Null until the first attach; initContextWrapper creates it once and later attaches reuse it.
     */
    public android.content.ContextWrapper contextWrapperManager;
    /**
     * Captured with the wrapper; when true, getContext still returns the wrapper after the base
     * context becomes null.
     */
    public boolean disableGetContextFix;
    /**
     * volatile so the unsynchronized first null check in componentManager never sees a half-built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager lazyComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Keeps injection to a single run across repeated attach callbacks.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach there is no context unless the get-context fix is disabled
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Reached while attached, or when detached with the fix disabled, in which case the
        // wrapper built on the earlier attach is returned.
        initContextWrapper();
        return contextWrapperManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        // AndroidX routes onAttach(Context) into onAttach(Activity) when there is a host activity,
        // so this flag prevents a second injection.
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((PrizesFragmentInjector) generatedComponent()).injectFragment((PrizesFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the component-aware wrapper as their context, letting Hilt-injected
        // views reach the fragment component.
        return layoutInflater.cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this)
        );
    }

    public final void initContextWrapper() {
        if (contextWrapperManager == null) {
            contextWrapperManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking; the inner check stops two racing threads from each creating a
        // manager.
        if (lazyComponentManager == null) {
            synchronized (componentManagerLock) {
                if (lazyComponentManager == null) {
                    lazyComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return lazyComponentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapperManager = this.contextWrapperManager;
        // Fails if the existing wrapper belongs to a different activity, which a retained fragment
        // re-attached to a new activity would cause.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapperManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapperManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((PrizesFragmentInjector) generatedComponent()).injectFragment((PrizesFragment) this);
        }
    }
}
