/*
 * Supplies the Hilt wiring for SessionExitFragment, a bottom-sheet dialog. It wraps the host
 * context in a Hilt context wrapper, routes view-model creation and layout inflation through Hilt,
 * and injects the fragment on first attach. The wrapper is first built during onAttach through
 * ensureContextManager, and getContext hands it out after that. The component is created lazily by
 * componentManager and cast to ExitInjector, so the concrete subclass has to be
 * SessionExitFragment.
 */
package ru.melvilor.dmbonus.user.session.presentation.exit;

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

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

public abstract class ExitDialogBase extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Hilt wrapper around the host context; null until the first attach, then reused for every
     * later getContext call.
     */
    public android.content.ContextWrapper contextManager;
    /**
     * Holds whether the Hilt get-context fix is disabled; when true, getContext keeps returning
     * the wrapper even after the fragment loses its host context.
     */
    public boolean flagEnabled;
    /**
     * Set before injecting so that the two onAttach overloads inject at most once.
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
        // Wraps the default factory so that view models can receive Hilt-provided dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {

        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Views inflated by this fragment get a Hilt-aware context instead of the plain host
        // context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));

    }

    @Override
    public final void onAttach(Context context) {

        super.onAttach(context);

        ensureContextManager();

        if(!injected) {

            injected = true;

            ((ExitInjector) generatedComponent()).inject((SessionExitFragment) this);

        }

    }

    @Override
    public final void onAttach(Activity activity) {

        super.onAttach(activity);

        // Rejects a second attach to a different activity, because the wrapper and the injected
        // objects are tied to the first one.
        Preconditions.checkState(contextManager == null || FragmentComponentManager.findActivity(contextManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextManager();

        if(!injected) {

            injected = true;

            ((ExitInjector) generatedComponent()).inject((SessionExitFragment) this);

        }

    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on the volatile field, so concurrent callers still end up with a
        // single component manager.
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
