/*
 * Hooks the question bottom sheet into Hilt. It lazily builds one FragmentComponentManager, wraps
 * the host context so lookups see this dialog, and on first attach casts the generated component
 * to QuestionBottomSheetInjector to inject this instance. The concrete subclass must be
 * QuestionBottomSheetFragment, or the casts in the onAttach overloads throw ClassCastException.
 */
package ru.melvilor.dmbonus.reviews.presentation.question;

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

public abstract class QuestionBottomSheetHiltBase extends LegacyBottomSheetDialog implements GeneratedComponentManagerHolder {
    /**
     * Set once by initializeComponentContext and kept afterwards, including after detach.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Volatile so the lock-free first null check in componentManager() reads a completed object.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards injection across both onAttach overloads, so it happens at most once per instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Until the wrapper exists the flag is false, so an unattached sheet gives null. After
        // that, a true flag makes the cached wrapper come back even when the base context is null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one so view models created here can take injected
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            // Skipped when a wrapper already exists, so every later attach reuses the first one.
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Dependencies are injected only once, on the first attach
        if (!injected) {
            injected = true;
            ((QuestionBottomSheetInjector) generatedComponent()).injectBottomSheet((QuestionBottomSheetFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater inflates views with a wrapper bound to this dialog, not the plain
        // host.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            Object lock;
            lock = this.componentManagerLock;
            synchronized (lock) {
                // The null check is repeated inside the lock so threads racing past the first
                // check still create only one manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A first attach passes because no wrapper exists yet. Reattaching to an activity other
        // than the wrapped one throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((QuestionBottomSheetInjector) generatedComponent()).injectBottomSheet((QuestionBottomSheetFragment) this);
        }
    }
}
