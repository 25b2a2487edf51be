/*
 * Injects BonusQuestTaskFragment. On attach it wraps the host context, then injects the fragment
 * once through the component of a lazily built FragmentComponentManager. The wrapped context is
 * what getContext returns, and it also wraps the layout inflater. The default ViewModel factory is
 * wrapped as well. Each onAttach sets up componentContext before calling inject.
 */
package ru.melvilor.dmbonus.presentation.bonusquest.task;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import ru.melvilor.dmbonus.presentation.BaseFragment;

public abstract class Hilt_BonusQuestTaskFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once from the first host context and reused afterwards; it stays null until onAttach
     * runs.
     */
    private ContextWrapper componentContext;

    /**
     * Read from the host context when componentContext is created; when true, getContext skips its
     * null check.
     */
    private boolean disableGetContextFix;

    private final Object componentManagerLock = new Object();

    /**
     * Volatile so that the unlocked first check in getComponentManager sees a fully built manager
     * set by another thread.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Guards inject so that members are set at most once, even though both onAttach overloads call
     * it.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Once a wrapper exists, rejects an attach to a different activity, since the wrapper was
        // built for the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper, so later attaches and getContext calls keep the
        // same context.
        if(this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public FragmentComponentManager componentManager() {
        return this.getComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // Without a host context, null is returned unless the get-context fix is disabled
        if(super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, so ViewModels requested by this fragment go through
        // DefaultViewModelFactories.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if(!this.injected) {
            // Set before the injector call, so a nested inject call during injection does nothing.
            this.injected = true;
            ((BonusQuestTaskFragment_GeneratedInjector)this.generatedComponent()).injectBonusQuestTaskFragment(((BonusQuestTaskFragment)this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a ContextWrapper around the inflater, which ties them to
        // this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // The outer check skips the lock once the manager exists, and the inner check stops two
        // threads from each creating a manager.
        if(this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if(this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
