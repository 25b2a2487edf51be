/*
 * Adds Hilt injection to the favorite poses fragment. On attach it wraps the host context and,
 * once per instance, has the lazily built fragment component inject the concrete
 * FavoritePosesFragment. After that, getContext, the layout inflater and the view-model factory
 * hand out Hilt-aware versions. The wrapper, the injected flag and the component manager are the
 * state these methods share.
 */
package ru.melvilor.dmbonus.shops.presentation.favoriteposes;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class FavoritePosesBaseFragment extends ru.melvilor.dmbonus.basepresentation.BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager hiltComponentManager;

    public final Object componentLock = new Object();

    public boolean hiltEnabled;

    public boolean injected = false;

    public android.content.ContextWrapper hiltContextWrapper;

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // While the fragment is detached, super.getContext() is null. Null is returned then,
        // unless ensureHiltContext earlier set hiltEnabled, in which case the cached wrapper from
        // the last attach is still handed out.
        if (super.getContext() == null && !this.hiltEnabled) {
            return null;
        }
        this.ensureHiltContext();
        return this.hiltContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureHiltContext();
        // Both onAttach overloads share this flag, so injection runs once per instance whichever
        // overload comes first. The cast throws ClassCastException unless the concrete subclass is
        // FavoritePosesFragment.
        if (!this.injected) {
            this.injected = true;
            ((FavoritePosesInjector) this.generatedComponent()).inject((FavoritePosesFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureHiltContext() {
        // The wrapper and hiltEnabled are computed together, only while no wrapper exists. Nothing
        // here resets the wrapper, so a later attach keeps the first one.
        if (this.hiltContextWrapper == null) {
            this.hiltContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // This is double-checked locking. The volatile read skips the lock once the manager is
        // set, and the second null check under componentLock keeps two threads from each creating
        // a manager.
        if (this.hiltComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.hiltComponentManager == null) {
                    this.hiltComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.hiltComponentManager;
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final android.content.ContextWrapper hiltContextWrapper = this.hiltContextWrapper;
        // Throws IllegalStateException when a wrapper already exists and belongs to a different
        // activity, which happens if the same instance is reattached to a new host.
        dagger.hilt.internal.Preconditions.checkState(hiltContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureHiltContext();
        if (!this.injected) {
            this.injected = true;
            ((FavoritePosesInjector) this.generatedComponent()).inject((FavoritePosesFragment) this);
        }
    }
}
