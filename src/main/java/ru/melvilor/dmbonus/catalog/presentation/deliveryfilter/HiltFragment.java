/*
 * Supplies Hilt wiring for a plain Fragment that must be a DeliveryFilterPageFragment. It mirrors
 * HiltBottomSheet: attach builds a wrapped context and injects through FragmentInjector at most
 * once. getContext and onGetLayoutInflater expose wrapped contexts, and view models come from
 * Hilt's fragment factory wrapped around the default one. The component manager is created lazily
 * under componentLock and cached in a volatile field.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/** Hilt base of the delivery filter page: wraps its context and injects it once on attach. */
public abstract class HiltFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Created on first need by ensureContextWrapper and kept for the fragment's lifetime.
     */
    public ContextWrapper contextWrapper;
    /**
     * volatile makes the manager written under the lock visible to threads that read it without
     * locking.
     */
    public volatile FragmentComponentManager cachedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Captured with the wrapper; it decides whether getContext may build a wrapper when the base
     * context is null.
     */
    public boolean hiltFlag;
    /**
     * Shared by both onAttach overloads so the page fragment is injected a single time.
     */
    public boolean injected = false;

    /**
     * Later calls are no-ops because the wrapper is already set, so hiltFlag is never recomputed.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null rather than a wrapper while detached, unless the flag says to build one
        // anyway.
        if (super.getContext() == null && !this.hiltFlag) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is consulted first, and the default one is passed along to it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Setting the flag first stops the second onAttach overload from injecting again.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((DeliveryFilterPageFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the wrapped context, so views inflated in this fragment can
        // reach its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The outer check avoids locking after creation, and the inner check keeps two racing
        // threads from building two managers.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a reattach to a different activity than the one the existing wrapper was built
        // from.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((DeliveryFilterPageFragment) this);
        }
    }
}
