/*
 * Hooks the permission request screen into Hilt. A FragmentComponentManager is created on first
 * demand and the host context is wrapped once. On first attach the generated component is cast to
 * RequestPermissionInjector, which injects the instance as RequestPermissionFragment. A shared
 * injected flag keeps the two onAttach overloads from injecting twice. Context, layout inflater
 * and default ViewModel factory are all supplied through the component manager.
 */
package ru.melvilor.dmbonus.requestpermission.presentation;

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

/* Hilt base of the permission request screen: wraps its context and injects it on first attach. */
public abstract class RequestPermissionBaseFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    /**
     * Kept from the first ensureContextWrapper call onward. getContext returns it, and
     * onAttach(Activity) checks a re-attach against it.
     */
    public ContextWrapper componentContext;
    /**
     * While true, getContext still returns the wrapper after the host context becomes null.
     */
    public boolean componentContextInvalidated;
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;
    public final Object componentManagerLock = new Object();

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is tried first; the superclass factory serves as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (this.componentContext == null) {
            // Depends on super.getContext() being set, which is why both onAttach overloads call
            // super first.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentContextInvalidated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            // Flipped before injection runs, so the other onAttach overload skips it.
            this.injected = true;
            ((RequestPermissionInjector) generatedComponent()).inject((RequestPermissionFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on a volatile field: a single manager is created even under
        // concurrent first calls.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null while detached unless the flag keeps the wrapper.
        if (super.getContext() == null && !this.componentContextInvalidated) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // When a wrapper exists from an earlier attach, the new activity has to match the one it
        // wraps, or the check throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((RequestPermissionInjector) generatedComponent()).inject((RequestPermissionFragment) this);
        }
    }
}
