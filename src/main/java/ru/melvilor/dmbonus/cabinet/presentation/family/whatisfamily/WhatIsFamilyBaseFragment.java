/*
 * Provides the Hilt injection support for a bottom-sheet fragment. A single
 * FragmentComponentManager is created lazily, and the fragment's context and layout inflater are
 * wrapped so that getContext() and inflated views carry the component-aware context. Each onAttach
 * overload first builds the wrapper through initHiltContext and then injects once, guarded by the
 * injected flag. Because injection casts this to WhatIsFamilyFragment, the concrete subclass must
 * be that type.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.whatisfamily;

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

public abstract class WhatIsFamilyBaseFragment extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    
    /**
     * Built on the first initHiltContext call from the base context and returned by getContext()
     * in place of it.
     */
    public ContextWrapper componentContext;
    
    /**
     * Volatile so that the lock-free first check in componentManager() never observes a partly
     * built manager.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    
    public final Object componentLock = new Object();
    
    public boolean fragmentContextFixEnabled;
    
    public boolean injected = false;
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass factory, so ViewModels from the default
        // provider can receive injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    public final void initHiltContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Captured at the same moment as componentContext; only getContext() reads it, and
            // only when the base context is null.
            fragmentContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initHiltContext();
        if (!injected) {
            injected = true;
            ((WhatIsFamilyInjector) generatedComponent()).inject((WhatIsFamilyFragment) this);
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflaterCloned;
        inflaterCloned = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper around the inflater's context, so views inflated here can
        // reach this fragment's component.
        return inflaterCloned.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterCloned, this));
    }
    
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    
    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: only the first caller builds the manager while holding
        // componentLock, and later calls return the stored instance.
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
        // With no base context and the flag false, null is returned instead of a wrapper.
        if (super.getContext() == null && !fragmentContextFixEnabled) {
            return null;
        }
        initHiltContext();
        return componentContext;
    }
    
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // If a wrapper already exists from an earlier attach, its activity must be the one
        // attaching now, or the state check fails.
        Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        if (!injected) {
            injected = true;
            ((WhatIsFamilyInjector) generatedComponent()).inject((WhatIsFamilyFragment) this);
        }
    }
}
