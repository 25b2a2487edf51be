/*
 * Base for the charity success bottom sheet that connects it to Hilt dependency injection.
 * componentManager lazily builds a single FragmentComponentManager. Either onAttach overload casts
 * that manager's generated component to CharitySuccessComponent and injects the fragment, and the
 * injected flag keeps injection to one run per instance. initContext wraps the host context once
 * in a component-aware ContextWrapper, which getContext hands out, and onGetLayoutInflater gives
 * inflated views a similar wrapper. The Activity overload also checks that a repeated attach
 * targets the same activity as the stored wrapper.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.success;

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
import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

public abstract class CharitySuccessDialogBase extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {

    public ContextWrapper hiltContext;
    public boolean contextReady;

    /**
     * Volatile so the double-checked locking in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so whichever onAttach overload runs first does the injection and later
     * calls skip it.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second null check inside the lock stops two racing threads from each
                // creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and contextReady is false; otherwise it
        // builds the wrapper if needed and returns it.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        } else {
            this.initContext();
            return this.hiltContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContext() {
        // Only the first call builds the wrapper, and later calls keep it even if the host context
        // changes.
        if (this.hiltContext == null) {
            Context context = super.getContext();
            this.hiltContext = FragmentComponentManager.createContextWrapper(context, this);
            // When the get-context fix is disabled, contextReady becomes true, so getContext keeps
            // returning the wrapper after super.getContext() turns null.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper exists before generatedComponent is used for injection.
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            ((CharitySuccessComponent) this.generatedComponent()).inject((SuccessBottomSheetFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a component-aware wrapper, so views inflated for this
        // fragment get their dependencies from the fragment's component.
        return  inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.hiltContext;
        boolean sameActivity;
        // Fails only when a wrapper already exists and its activity is not the one now attaching;
        // a first attach, with no wrapper yet, always passes.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            ((CharitySuccessComponent) this.generatedComponent()).inject((SuccessBottomSheetFragment) this);
        }
    }
}
