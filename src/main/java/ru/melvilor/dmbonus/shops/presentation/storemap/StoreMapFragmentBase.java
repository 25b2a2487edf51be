/*
 * Connects StoreMapFragment to Hilt injection. On attach it wraps the host context in a Hilt
 * context wrapper, then injects the fragment once through a lazily built component manager. After
 * that, getContext, inflated layouts and the default ViewModel factory all go through Hilt. The
 * injected flag and the cached wrapper stop repeated attach calls from injecting twice.
 */
package ru.melvilor.dmbonus.shops.presentation.storemap;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class StoreMapFragmentBase extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile, so a manager written inside the lock is visible to threads that read it without
     * taking the lock.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    public android.content.ContextWrapper hiltContextManager;
    public boolean injected = false;
    public boolean needsHiltContext;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // When detached with the flag off this returns null, as a plain fragment would; otherwise
        // it returns the cached wrapper, building it first if needed.
        if (super.getContext() == null && !this.needsHiltContext) {
            return null;
        }
        ensureContextInitialized();
        return this.hiltContextManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextInitialized();
        if (!this.injected) {
            this.injected = true;
            ((StoreMapFragment_GeneratedInjector) generatedComponent()).injectFragment((StoreMapFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureContextInitialized() {
        if (this.hiltContextManager == null) {
            this.hiltContextManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the same host context when the wrapper is first built, and never updated
            // afterwards.
            this.needsHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking: the outer test skips the lock once a manager exists, and the
        // inner test stops two threads that both saw null from building two managers.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws if an earlier attach built a wrapper for a different activity, for example a
        // retained fragment reattached after its activity was recreated.
        dagger.hilt.internal.Preconditions.checkState(this.hiltContextManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.hiltContextManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextInitialized();
        // Both onAttach overloads can run for one attach; the flag makes the second one skip
        // injection.
        if (!this.injected) {
            this.injected = true;
            ((StoreMapFragment_GeneratedInjector) generatedComponent()).injectFragment((StoreMapFragment) this);
        }
    }
}
