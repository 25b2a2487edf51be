/*
 * Adds Hilt injection to a screen fragment that must be a UiDemoCatalogFragment. On attach it
 * wraps the host context once, lazily creates a FragmentComponentManager, and injects through
 * ComposeFragmentComponent a single time. getContext and onGetLayoutInflater then hand out the
 * wrapped context, and view models are built by Hilt's fragment factory around the superclass
 * factory.
 */
package ru.melvilor.dmbonus.uidemo.compose;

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

public abstract class HiltComposeFragmentBase extends BaseScreenFragment implements GeneratedComponentManagerHolder {

    /**
     * This is built lazily from the host context and kept afterwards; setting it also fixes the
     * value of contextFlag.
     */
    public ContextWrapper contextWrapper;
    /**
     * This is true when FragmentGetContextFix is disabled, which makes getContext return the
     * cached wrapper after detach instead of null.
     */
    public boolean contextFlag;
    /**
     * The field is volatile so the lock-free null check in componentManager is safe to publish
     * through.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * The first onAttach overload to run sets this; the other one then skips injection.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // A detached fragment reports null unless the fix is disabled; in that case the previously
        // cached wrapper is returned.
        if (super.getContext() == null && !contextFlag) {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The order matters: super.onAttach must have run so the wrapper is built from a non-null
        // context.
        ensureContextWrapper();
        // This throws ClassCastException unless the component implements ComposeFragmentComponent
        // and this object is a UiDemoCatalogFragment.
        if (!injected) {
            injected = true;
            ((ComposeFragmentComponent) generatedComponent()).injectComposeFragment((UiDemoCatalogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a Hilt-wrapped context, so views it inflates can reach the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        // The wrapper is built only once and never replaced; a changed activity is caught in
        // onAttach(Activity).
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (generatedComponentManager == null) {
            // The lock and the repeated null check ensure that concurrent first calls create
            // exactly one manager.
            synchronized (componentManagerLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Make sure the context did not change between onAttach calls.
        ContextWrapper wrapper = this.contextWrapper;
        // The check fails, and checkState throws, only when a wrapper already exists and belongs
        // to a different activity instance.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((ComposeFragmentComponent) generatedComponent()).injectComposeFragment((UiDemoCatalogFragment) this);
        }
    }
}
