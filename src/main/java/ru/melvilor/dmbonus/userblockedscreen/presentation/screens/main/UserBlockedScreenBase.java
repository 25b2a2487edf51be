/*
 * Supplies the Hilt wiring for UserBlockedFragment. It wraps the host context in a Hilt context
 * wrapper, sends view-model creation and layout inflation through Hilt, and injects the fragment
 * once when it is first attached. ensureContextManager, called from onAttach, creates the wrapper
 * that getContext later returns. The component is built lazily and cast to UserBlockedInjector,
 * which requires the runtime subclass to be UserBlockedFragment.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main;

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

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class UserBlockedScreenBase extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    /**
     * Hilt wrapper over the host context; null before the first attach, then kept and reused.
     */
    public android.content.ContextWrapper contextManager;

    /**
     * Volatile so that the double-checked locking in componentManager publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager cachedComponentManager;

    public final Object componentLock = new Object();

    /**
     * Records whether the Hilt get-context fix is disabled; when true, getContext still returns
     * the wrapper after the fragment has lost its host context.
     */
    public boolean flagEnabled;

    /**
     * Set ahead of injection so that the two onAttach overloads inject only once between them.
     */
    public boolean injected = false;

    public final void ensureContextManager() {
        if (this.contextManager == null) {

            this.contextManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);

            this.flagEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !flagEnabled) {
            return null;
        }
        ensureContextManager();
        return contextManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one so that view models can receive injected
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a Hilt wrapper, so views inflated here can reach
        // fragment-scoped bindings.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {

        super.onAttach(context);

        ensureContextManager();

        if(!injected) {

            injected = true;

            ((UserBlockedInjector) generatedComponent()).inject((UserBlockedFragment) this);

        }

    }

    @Override
    public final void onAttach(Activity activity) {

        super.onAttach(activity);

        // Fails if the fragment is attached again to a different activity, because the wrapper and
        // the injected objects belong to the first activity.
        Preconditions.checkState(contextManager == null || FragmentComponentManager.findActivity(contextManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextManager();

        if(!injected) {

            injected = true;

            ((UserBlockedInjector) generatedComponent()).inject((UserBlockedFragment) this);

        }

    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The second null check inside the lock stops two threads from each creating a manager.
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

}
