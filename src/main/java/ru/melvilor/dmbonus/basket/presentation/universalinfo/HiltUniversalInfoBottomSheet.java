/*
 * Base bottom sheet that connects the dialog to a Hilt fragment component. It lazily builds one
 * FragmentComponentManager, wraps the host context so lookups reach that component, and injects
 * the subclass once it is attached. Both onAttach overloads and getContext go through
 * ensureComponentContext, so the wrapper exists before injection or any context use. The shared
 * injected flag stops a second attach callback from injecting again. The component is cast to
 * UniversalInfoBottomSheetComponent and the instance to UniversalInfoFragment, so only that
 * subclass can use this base.
 */
package ru.melvilor.dmbonus.basket.presentation.universalinfo;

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

import ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog;

public abstract class HiltUniversalInfoBottomSheet extends LegacyBottomSheetDialog implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked null check in componentManager() sees a manager that another thread
     * has fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public android.content.ContextWrapper contextWrapper;
    /**
     * Holds the result of isFragmentGetContextFixDisabled; while it is false, getContext returns
     * null once the host context is gone.
     */
    public boolean flagEnabled;
    public final Object lock = new Object();
    /**
     * Set before the inject call, so whichever onAttach runs first injects and the other skips.
     */
    public boolean injected = false;

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the second check under the lock stops two threads from each
        // creating a manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before ensureComponentContext has run, flagEnabled is still false, so a detached sheet
        // yields null rather than a wrapper around a null context.
        if (super.getContext() == null && !flagEnabled) {
            return null;
        } else {
            ensureComponentContext();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        // Built only on the first call; later attaches reuse the same wrapper, which is why
        // onAttach(Activity) checks that the activity matches.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            flagEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;

            UniversalInfoBottomSheetComponent universalInfoBottomSheetComponent = (UniversalInfoBottomSheetComponent) generatedComponent();

            universalInfoBottomSheetComponent.inject((UniversalInfoFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning into the wrapper lets views inflated for this sheet resolve the same component
        // context that getContext returns.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if a wrapper already exists for a different activity, meaning the instance
        // outlived its first host.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;

            UniversalInfoBottomSheetComponent universalInfoBottomSheetComponent = (UniversalInfoBottomSheetComponent) generatedComponent();

            universalInfoBottomSheetComponent.inject((UniversalInfoFragment) this);
        }
    }
}
