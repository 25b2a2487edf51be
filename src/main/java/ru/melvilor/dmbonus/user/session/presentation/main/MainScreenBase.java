/*
 * Supplies the Hilt wiring for UserSessionListFragment, a screen fragment. It wraps the host
 * context for Hilt, sends view-model creation and layout inflation through Hilt, and injects the
 * fragment once on attach. onAttach builds the context wrapper through ensureContextManager before
 * getContext starts returning it. The lazily created component is cast to MainInjector, so this
 * class only works when the runtime subclass is UserSessionListFragment.
 */
package ru.melvilor.dmbonus.user.session.presentation.main;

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

public abstract class MainScreenBase extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    /**
     * Hilt context wrapper; stays null until the first attach and is reused afterwards.
     */
    public android.content.ContextWrapper contextManager;
    /**
     * True when the Hilt get-context fix is disabled; getContext then returns the wrapper even
     * once the fragment has no host context.
     */
    public boolean flagEnabled;
    /**
     * Marked before injecting, so that whichever onAttach overload runs second skips the
     * injection.
     */
    public boolean injected = false;

    public final void ensureContextManager() {

        if (contextManager == null) {

            contextManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);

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
        // Hilt's factory wraps the default one so that view models can be built with injected
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {

        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Cloning into a Hilt wrapper gives views inflated here access to fragment-level bindings.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));

    }

    @Override
    public final void onAttach(Context context) {

        super.onAttach(context);

        ensureContextManager();

        if(!injected) {

            injected = true;

            ((MainInjector) generatedComponent()).inject((UserSessionListFragment) this);

        }

    }

    @Override
    public final void onAttach(Activity activity) {

        super.onAttach(activity);

        // Attaching again to a different activity fails here, since the wrapper and the injections
        // belong to the first activity.
        Preconditions.checkState(contextManager == null || FragmentComponentManager.findActivity(contextManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextManager();

        if(!injected) {

            injected = true;

            ((MainInjector) generatedComponent()).inject((UserSessionListFragment) this);

        }

    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Lazy creation with double-checked locking on the volatile field, so that only one
        // manager is kept even across threads.
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    public final Object componentLock = new Object();
    public volatile FragmentComponentManager cachedComponentManager;

}
