/*
 * Adds Hilt dependency injection to the goods-list fragment base. A component manager is created
 * lazily and shared. On attach the fragment gets a Hilt-wrapped context and is injected at most
 * once through FragmentInjector. Layout inflaters and the default view-model factory are routed
 * through Hilt, so views and view models resolve from the same component.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel;

public abstract class HiltBaseFragment extends BaseGoodsListFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Set from Hilt's getContext-fix flag when the wrapper is built. While it is true, getContext
     * keeps returning the wrapper even when the fragment has no host context.
     */
    public boolean contextFlag;

    /**
     * volatile so the unsynchronized null check in componentManager sees a fully published
     * instance from another thread.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public android.content.ContextWrapper contextWrapper;
    public boolean injected;

    public final Object componentLock;

    /**
     * Builds the wrapper only on first use. Later calls keep the same wrapper and the flag read at
     * that time.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking: the second check inside the lock stops two threads that both saw
        // null from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // injected is set before inject runs, so whichever onAttach overload fires first injects
        // and the other skips. The cast requires this instance to be a GoodsListFragment.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((GoodsListFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextFlag) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper2 = this.contextWrapper;
        boolean z = true;
        // The state check fails only when a wrapper already exists and its activity differs from
        // the one now attaching.
        if (!(contextWrapper2 == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper2) == activity)) {
            z = false;
        }
        dagger.hilt.internal.Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((GoodsListFragment) this);
        }
    }

    public HiltBaseFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    @NotNull
    public DelegatingViewModel getViewModel() {
        return super.getGoodsListViewModel();
    }
}
