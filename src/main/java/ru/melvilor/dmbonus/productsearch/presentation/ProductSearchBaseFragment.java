/*
 * Base for the product search screen that joins Hilt's fragment injection. It lazily creates one
 * FragmentComponentManager, wraps the host context once, and injects on the first attach. It does
 * so by casting the generated component to SearchFragmentInjector and passing itself as
 * ProductSearchFragment, so another subclass would fail that cast. getContext and
 * onGetLayoutInflater hand out the wrapped context. ViewModel factories come from Hilt's fragment
 * factory over the default one.
 */
package ru.melvilor.dmbonus.productsearch.presentation;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class ProductSearchBaseFragment extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Created on the first initializeContext call and reused afterwards. onAttach(Activity)
     * compares its activity with a newly attached one.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * When true, getContext returns the wrapper even while the fragment's own context is null.
     */
    public boolean disableGetContextFix;
    /**
     * volatile lets the unlocked first check in componentManager() see a manager published by
     * another thread.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Keeps injection to one call even if both attach overloads run.
     */
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Null comes back only when the base context is null and the flag is false. Otherwise the
        // method builds the wrapper if needed and returns it.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is set up before injection, so anything injected that reads getContext gets
        // the wrapper.
        initializeContext();
        if (!this.injected) {
            // Set before injectFragment, so a failing injection is not attempted again on a later
            // attach.
            this.injected = true;
            ((SearchFragmentInjector) generatedComponent()).injectFragment((ProductSearchFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning around the wrapper makes views inflated by this fragment use the wrapped
        // context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initializeContext() {
        // The wrapper and flag are fixed at the first call. A later context change does not
        // rebuild them.
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked creation: the lock is taken only while the manager is missing, and the
        // inner check keeps a second thread from replacing it.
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
        android.content.ContextWrapper wrapper = this.contextWrapper;
        // Throws if a wrapper exists and belongs to a different activity than the one being
        // attached now. With no wrapper yet, the check passes.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        if (!this.injected) {
            this.injected = true;
            ((SearchFragmentInjector) generatedComponent()).injectFragment((ProductSearchFragment) this);
        }
    }
}
