/*
 * Routes the sheet's context and inflater requests through one Hilt context wrapper.
 * ensureHiltContext creates that wrapper the first time getContext or either attach callback needs
 * it, and the wrapper is reused afterwards. The component manager is built lazily under a lock.
 * Both attach overloads share one injected flag, so the component call happens once per instance.
 */
package ru.melvilor.dmbonus.children.conditions;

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

import ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog;

/**
 * Base for ConditionsBottomSheetFragment. It supplies the Hilt context wrapper, view-model factory and
 * component, and injects the sheet on its first attach. A subclass that is not
 * ConditionsBottomSheetFragment fails the cast in onAttach.
 */
public abstract class ConditionsBottomSheetBase extends LegacyBottomSheetDialog implements GeneratedComponentManagerHolder {
    public ContextWrapper hiltContextWrapper;
    public boolean flagEnabled;
    /**
     * Volatile so that the unlocked read in componentManager sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Once detached, the base context is null; with flagEnabled false the sheet then reports
        // no context, as a plain fragment would.
        if (super.getContext() == null && !flagEnabled) {
            return null;
        }
        ensureHiltContext();
        return hiltContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureHiltContext() {
        if (hiltContextWrapper == null) {
            Context context = super.getContext();
            // Calls super.getContext() because the overridden getContext calls this method and
            // would recurse while the wrapper is still null.
            hiltContextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            flagEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        // Dependencies are injected only on the first attach.
        if (!injected) {
            // Set before the call, so if injection throws, a later attach does not retry it.
            injected = true;
            ((ConditionsSelectionListener) generatedComponent()).onConditionSelected((ConditionsBottomSheetFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The unlocked check keeps later calls cheap. The locked recheck stops two threads that
        // both saw null from building two managers.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerCache;
    }

    /**
     * Both overloads may run for one attach, because the androidx fragment forwards
     * onAttach(Context) to this one when it has a host activity. The shared injected flag keeps
     * injection to one call.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureHiltContext, so a first attach sees null and passes. A reattach must
        // come from the activity the kept wrapper was built for.
        ContextWrapper wrapper = hiltContextWrapper;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        if (!injected) {
            injected = true;
            ((ConditionsSelectionListener) generatedComponent()).onConditionSelected((ConditionsBottomSheetFragment) this);
        }
    }
}
