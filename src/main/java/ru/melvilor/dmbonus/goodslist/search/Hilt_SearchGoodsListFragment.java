/*
 * Attaches SearchGoodsListFragment to a Hilt fragment component and injects it through
 * SearchComponent. Attaching wraps the host context, a FragmentComponentManager is created on
 * first demand, and the fragment is injected once. getContext, the layout inflater and the default
 * view-model factory all expose component-aware versions, so views and view models share the
 * fragment's bindings. The two onAttach overloads share componentContext and injected, so only the
 * first to run performs the injection.
 */
package ru.melvilor.dmbonus.goodslist.search;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListFragment;

public abstract class Hilt_SearchGoodsListFragment extends BaseGoodsListFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Host-context wrapper; null until initializeComponentContext first runs and never cleared in
     * this class.
     */
    public android.content.ContextWrapper componentContext;

    /**
     * Captured together with the wrapper. When true, getContext returns the wrapper even after the
     * fragment's own context is gone.
     */
    public boolean disableGetContextFix;

    /**
     * Volatile, so the unlocked read in componentManager sees a fully constructed manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before injecting so a later onAttach call skips the inject step.
     */
    public boolean injected = false;

    /**
     * Reads super.getContext(), because the overridden getContext calls back into this method.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // While detached, the fragment's own context is null and null is returned unless the fix
        // is disabled, in which case the earlier wrapper keeps being returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Decorates the default factory so Hilt view models for this fragment receive their
        // dependencies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((SearchComponent) generatedComponent()).inject((SearchGoodsListFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater uses a component-aware context, so views inflated through it see
        // this fragment's wrapper.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked creation: the outer check avoids locking once the manager exists, and the
        // inner check keeps a racing thread from building a second one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper context = this.componentContext;
        // An existing wrapper must wrap the activity now being attached. For example, first
        // attaching to activity A and later to B fails checkState with this message.
        dagger.hilt.internal.Preconditions.checkState(context == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((SearchComponent) generatedComponent()).inject((SearchGoodsListFragment) this);
    }
}
