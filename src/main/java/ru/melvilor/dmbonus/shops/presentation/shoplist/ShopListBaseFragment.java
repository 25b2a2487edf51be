/*
 * Adds Hilt injection to a shop list fragment built on the basemaps ShopListFragment. On attach it
 * creates a Hilt context wrapper and, once per instance, injects the concrete ShopListFragment
 * through the lazily created component. Context, inflater and view-model factory requests then go
 * through Hilt. It also routes getViewModel to getStoresMapViewModel. The wrapper, the injected
 * flag and the component manager are the shared state.
 */
package ru.melvilor.dmbonus.shops.presentation.shoplist;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel;

public abstract class ShopListBaseFragment extends ru.melvilor.dmbonus.basemaps.old.ShopListFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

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
        // When detached, null is returned unless hiltEnabled is true. In that case the wrapper
        // from the earlier attach is returned even without a live host context.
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

    /**
     * Unlike the Hilt overrides this is not final, so a subclass may replace it. The result is
     * whatever getStoresMapViewModel() yields, typed as DelegatingViewModel.
     */
    @Override
    @NotNull
    public DelegatingViewModel getViewModel() {
        return getStoresMapViewModel();
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureHiltContext();
        // The shared flag makes injection happen once, whichever onAttach overload runs first. The
        // cast throws ClassCastException unless the instance is a ShopListFragment.
        if (!this.injected) {
            this.injected = true;
            ((ShopListInjector) this.generatedComponent()).inject((ShopListFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureHiltContext() {
        // The wrapper and hiltEnabled are set together on the first call only. Both read
        // super.getContext(), so this must follow super.onAttach.
        if (this.hiltContextWrapper == null) {
            this.hiltContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // This is double-checked locking on the volatile field. Only the first caller, serialized
        // by componentLock, constructs the FragmentComponentManager.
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
        // Throws IllegalStateException when a wrapper already exists and points to a different
        // activity than the one now attaching.
        dagger.hilt.internal.Preconditions.checkState(hiltContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureHiltContext();
        if (!this.injected) {
            this.injected = true;
            ((ShopListInjector) this.generatedComponent()).inject((ShopListFragment) this);
        }
    }
}
