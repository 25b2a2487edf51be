/*
 * Supplies Hilt wiring to the onboarding chat fragment that extends it: one lazily built component
 * manager, plus a context and layout inflater wrapped so Hilt can resolve dependencies from them.
 * The view-model factory is wrapped the same way. Both onAttach overloads build the context
 * wrapper before asking for the component, then inject the fragment at most once per instance.
 */
package ru.melvilor.dmbonus.chatonboarding.presentaton;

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

public abstract class HiltInjectableFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    public boolean flagEnabled;
    /**
     * Guards injection so it runs once even when both onAttach overloads are called.
     */
    public boolean injectionDone = false;
    public ContextWrapper contextWrapper;
    /**
     * volatile, so the double-checked locking in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager cachedComponentManager;
    public final Object lock = new Object();

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // While detached this returns null, unless flagEnabled is true; flagEnabled holds whether
        // the context fix is disabled.
        if (super.getContext() == null && !flagEnabled) {
            return null;
        }
        contextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the wrapped fragment context.
    public final void contextWrapper() {
        // Only the first call, made while the wrapper is null, sets both the wrapper and
        // flagEnabled; later calls change nothing.
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            flagEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (lock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the cloned inflater see the wrapped context and can therefore
        // reach this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        contextWrapper();
        // The casts require this instance to be an OnboardingChatFragment and the component to
        // implement ChatOnboardingComponent; otherwise a ClassCastException is thrown.
        if (!injectionDone) {
            injectionDone = true;
            ((ChatOnboardingComponent) generatedComponent()).injectFragment((OnboardingChatFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper =
                this.contextWrapper;
        // A null wrapper means this is the first attach, and the check passes. Otherwise the
        // wrapper's activity must be the one now attaching, or checkState throws.
        boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        contextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            ((ChatOnboardingComponent) generatedComponent()).injectFragment((OnboardingChatFragment) this);
        }
    }
}
