/*
 * Base fragment that connects the stories screen to Hilt. Each attach wraps the host context,
 * checks that the fragment is not being attached to a different activity, and injects once through
 * the generated component. The component manager is built lazily and reused. Unlike the Wi-Fi
 * version, onAttach, inject, getContext and onGetLayoutInflater can be overridden.
 */
package ru.melvilor.dmbonus.stories.presentation;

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

public abstract class HiltStoriesFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    public boolean flagEnabled;
    /**
     * volatile, so the double-checked lock in componentManager hands other threads a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManagerCache;
    public final Object lock = new Object();
    public boolean injected = false;

    public HiltStoriesFragment() {
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManagerCache == null) {
            synchronized (this.lock) {
                // Checked again under the lock, so two threads racing past the first check still
                // create only one manager.
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerCache;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        boolean flag = true;
        // An earlier wrapper must come from this same activity. Attaching to another activity
        // fails the state check.
        if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
            flag = false;
        }
        Preconditions.checkState(flag, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    /**
     * Only the first call creates the wrapper and reads the flag. Later calls leave both
     * unchanged.
     */
    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.flagEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called from both onAttach overloads. The injected flag makes every call after the first a
     * no-op.
     */
    public void inject() {
        if (!this.injected) {
            // Set before injecting, so an injection that threw is not retried on a later attach.
            this.injected = true;
            ((StoriesFragmentComponent) this.generatedComponent()).inject((StoriesFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // With no base context, this returns null unless the flag is true. With the flag true, it
        // returns the existing wrapper.
        if (super.getContext() == null && !this.flagEnabled) {
            return null;
        }
        this.initComponentContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater over a Hilt wrapper, so inflated views can reach this fragment's
        // component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's, so this fragment's view models can be injected.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
