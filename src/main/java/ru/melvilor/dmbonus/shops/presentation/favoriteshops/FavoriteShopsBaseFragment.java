/*
 * Adds Hilt injection to the favorite shops fragment. Attaching wraps the host context and, once
 * per instance, injects the concrete FavoriteShopsFragment through the lazily created fragment
 * component. getContext, onGetLayoutInflater and the default view-model factory then route through
 * that wrapper or through Hilt's factories. The wrapper, the injected flag and the component
 * manager are the shared state.
 */
package ru.melvilor.dmbonus.shops.presentation.favoriteshops;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class FavoriteShopsBaseFragment extends ru.melvilor.dmbonus.basepresentation.BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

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
        // A null super context means the fragment is detached. The result is null unless
        // hiltEnabled was set by ensureHiltContext, in which case the earlier wrapper is returned
        // anyway.
        if (super.getContext() == null && !this.hiltEnabled) {
            return null;
        }
        this.ensureHiltContext();
        return this.hiltContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is layered over the fragment's usual factory, which stays in use as the
        // fallback for view models Hilt does not build.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureHiltContext();
        // Guards against double injection, since both onAttach overloads carry the same check. The
        // cast requires the concrete class to be FavoriteShopsFragment.
        if (!this.injected) {
            this.injected = true;
            ((FavoriteShopsInjector) this.generatedComponent()).inject((FavoriteShopsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with the Hilt wrapper makes views inflated by this fragment see the
        // Hilt context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureHiltContext() {
        // Runs only while no wrapper exists. super.onAttach has already been called at each call
        // site, so super.getContext() is the freshly attached host.
        if (this.hiltContextWrapper == null) {
            this.hiltContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // The lock is entered only while the field is still null, and the re-check inside keeps
        // concurrent first calls from building two managers.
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
        // Fails with IllegalStateException if an existing wrapper was built for a different
        // activity than the one now attaching.
        dagger.hilt.internal.Preconditions.checkState(hiltContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureHiltContext();
        if (!this.injected) {
            this.injected = true;
            ((FavoriteShopsInjector) this.generatedComponent()).inject((FavoriteShopsFragment) this);
        }
    }
}
