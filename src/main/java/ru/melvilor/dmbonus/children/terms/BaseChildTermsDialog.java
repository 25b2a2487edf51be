/*
 * Lets a bottom sheet dialog base class receive injected dependencies via a fragment component. A
 * single FragmentComponentManager is built lazily, and a context wrapper is built once on first
 * need. The context, layout inflater and view-model factory exposed to callers are derived from
 * them. Injection into this object, cast to CabinetTermsOfPromotionsDialog, happens on the first
 * onAttach of either overload, so any other subclass would fail that cast.
 */
package ru.melvilor.dmbonus.children.terms;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

public abstract class BaseChildTermsDialog extends BaseBottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public android.content.ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards the inject call; it is set before injecting, so repeat attaches and the second
     * overload skip it.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Gives null for a detached dialog unless the fix flag was turned off, in which case the
        // cached wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureHiltContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory with one taken from this fragment's component, so view models can
        // be created through it.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureHiltContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        if (!injected) {
            injected = true;
            ((ChildTermsEntryPoint) generatedComponent()).inject((CabinetTermsOfPromotionsDialog) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // Only threads that saw null take the lock, and the second null check stops a second
            // manager from being built.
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
        android.content.ContextWrapper contextWrapper = componentContext;
        // If a wrapper already exists, the attaching activity must be the one that wrapper
        // resolves to; otherwise checkState fails with the given message.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        if (!injected) {
            injected = true;
            ((ChildTermsEntryPoint) generatedComponent()).inject((CabinetTermsOfPromotionsDialog) this);
        }
    }
}
