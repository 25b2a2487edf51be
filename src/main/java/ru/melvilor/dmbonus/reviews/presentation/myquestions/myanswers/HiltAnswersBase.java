/*
 * Adds Hilt injection to the answers fragment: a lazily created component manager, a context
 * wrapper made on first attach and exposed through getContext, and a layout inflater bound to that
 * wrapper. Both onAttach variants create the wrapper and inject at most once, guarded by the
 * injected flag; the Activity variant also rejects a reattach to another activity.
 */
package ru.melvilor.dmbonus.reviews.presentation.myquestions.myanswers;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class HiltAnswersBase extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public android.content.ContextWrapper componentHolder;
    /**
     * Set from the fix flag when the wrapper is built; when true, getContext returns the wrapper
     * even after the base context becomes null.
     */
    public boolean contextReady;
    /**
     * Double-checked creation relies on this field being volatile, so other threads never see a
     * half-built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContextHolder();
        return componentHolder;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextHolder();
        // The flag makes injection happen once per instance even if both attach callbacks fire;
        // the casts need an AnswersInjector component and a MyAnswersFragment instance.
        if (!injected) {
            injected = true;
            ((AnswersInjector) generatedComponent()).inject((MyAnswersFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries the wrapped context, so views inflated by this fragment resolve
        // through Hilt.
        return defaultLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(defaultLayoutInflater, this));
    }

    public final void initContextHolder() {
        // Built only once, so the wrapper keeps the first attached context for the fragment's
        // lifetime.
        if (componentHolder == null) {
            componentHolder = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextHolder = componentHolder;
        // A retained fragment reattached to a new activity fails this check, because its wrapper
        // still points at the old activity.
        dagger.hilt.internal.Preconditions.checkState(contextHolder == null
                || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextHolder) == activity
                , "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextHolder();
        if (!injected) {
            injected = true;
            ((AnswersInjector) generatedComponent()).inject((MyAnswersFragment) this);
        }
    }
}
