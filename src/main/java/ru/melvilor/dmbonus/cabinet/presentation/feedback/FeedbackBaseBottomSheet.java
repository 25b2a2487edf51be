/*
 * Provides Hilt injection for a legacy bottom-sheet dialog. It lazily creates one
 * FragmentComponentManager and wraps the context and layout inflater so that getContext() and
 * inflated views use the component-aware wrapper. Both onAttach overloads set up the wrapper
 * through initHiltContext and then inject, and the injected flag keeps that to a single call. The
 * concrete subclass must be FeedbackFragment, because injection casts this to that type.
 */
package ru.melvilor.dmbonus.cabinet.presentation.feedback;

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

public abstract class FeedbackBaseBottomSheet extends LegacyBottomSheetDialog implements GeneratedComponentManagerHolder {

    /**
     * Made once by initHiltContext from the base context; getContext() returns it in place of the
     * raw context.
     */
    public ContextWrapper componentContext;

    /**
     * Volatile so that the unsynchronized null check in componentManager() sees the manager only
     * after it is fully constructed.
     */
    public volatile FragmentComponentManager componentManagerInstance;

    public final Object componentLock = new Object();

    public boolean fragmentContextFixEnabled;

    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Default-provider ViewModels are created through Hilt's fragment factory, which wraps the
        // superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initHiltContext() {
        if (this.componentContext == null) {
            Context origContext = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(origContext, this);
            // Stored together with componentContext; getContext() consults it only when the base
            // context is null.
            this.fragmentContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initHiltContext();
        if (!this.injected) {
            this.injected = true;
            ((FeedbackInjector) generatedComponent()).inject((FeedbackFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflaterCloned = super.onGetLayoutInflater(savedInstanceState);
        // Cloning around a wrapper of the inflater's own context lets views inflated for this
        // dialog reach its component.
        inflaterCloned = inflaterCloned.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterCloned, this));
        return inflaterCloned;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking builds the manager once under componentLock; after that, callers
        // read the field without locking.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public final Context getContext() {
        // If the fragment has no base context and the flag is false, null is returned and no
        // wrapper is built.
        if (super.getContext() == null && !this.fragmentContextFixEnabled) {
            return null;
        }
        initHiltContext();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper kept from a previous attach must point to the activity now attaching; a
        // different activity makes this check fail.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        if (!this.injected) {
            this.injected = true;
            ((FeedbackInjector) generatedComponent()).inject((FeedbackFragment) this);
        }
    }
}
