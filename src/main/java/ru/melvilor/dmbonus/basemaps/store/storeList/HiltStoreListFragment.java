/*
 * Hilt base for BasketStoresFragment. It wraps the fragment's context with
 * FragmentComponentManager and injects the fragment once when it attaches. Both onAttach overloads
 * create the wrapper first, then inject through the generated component, which they cast to
 * StoreListInjector. That component comes from componentManager, which is built lazily. getContext
 * and onGetLayoutInflater hand out wrapped contexts, so code that reaches the fragment's context
 * or inflater gets the wrapper instead of the raw base context. The subclass must be a
 * BasketStoresFragment, or the cast during injection fails.
 */
package ru.melvilor.dmbonus.basemaps.store.storeList;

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

public abstract class HiltStoreListFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    public boolean contextFlag;
    /**
     * volatile together with componentManagerLock gives double-checked lazy creation in
     * componentManager, so concurrent first calls build one manager.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    public final Object componentManagerLock = new Object();
    public boolean injectionDone = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // contextFlag is set only together with componentContext. When it is true, the cached
        // wrapper is returned even after the base context has become null; otherwise a null base
        // context gives null.
        if (super.getContext() == null && !this.contextFlag) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // The flag is set before injecting, so a second attach callback, through either overload,
        // skips injection. A failed injection is not retried.
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((StoreListInjector) generatedComponent()).injectFragment((BasketStoresFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapper built from its own context, so views inflated here
        // get the wrapper and not the raw base context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * The wrapper is built once. contextFlag is read from the Hilt flag helper at that moment and
     * is never updated after.
     */
    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // The check fails when an existing wrapper belongs to a different activity, which happens
        // when the same fragment instance is attached again elsewhere.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((StoreListInjector) generatedComponent()).injectFragment((BasketStoresFragment) this);
        }
    }
}
