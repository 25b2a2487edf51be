/*
 * Wires the pet editor screen fragment into Hilt. A lazily built FragmentComponentManager supplies
 * the generated component, the host context is wrapped once, and both getContext and the layout
 * inflater expose that wrapper. Either onAttach overload sets up the wrapper and then injects
 * PetsEditorFragment members on the first attach only. Attaching any other subclass throws
 * ClassCastException at the cast.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class EditorFragmentBase extends BaseScreenFragment implements GeneratedComponentManagerHolder {

    /**
     * Created on the first initializeComponentContext call and reused by every later getContext
     * call.
     */
    public android.content.ContextWrapper componentContext;

    /**
     * When false, getContext returns null for a detached fragment instead of handing out the stale
     * wrapper.
     */
    public boolean disableGetContextFix;

    /**
     * Volatile so that a manager created under the lock in componentManager is fully visible to
     * threads that skip the lock.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Flipped before injecting, so the two onAttach overloads together inject at most once per
     * instance.
     */
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With the fix enabled, a null base context yields null. With it disabled, the wrapper is
        // returned even after detach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes ViewModel creation through Hilt's fragment factory, which falls back to the
        // framework default it is given.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Members are injected only once per fragment instance
        if (!this.injected) {
            this.injected = true;
            ((EditorFragmentInjector) generatedComponent()).injectPetsEditorFragment((PetsEditorFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapped with this fragment, so they can reach the
        // fragment-scoped component.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initializeComponentContext() {
        // Guarded so that the wrapper and the flag are computed from whichever base context is
        // present on the first call only.
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second null check stops duplicate creation.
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
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentContext;
        // A second attach to a different activity throws IllegalStateException, because the cached
        // wrapper is tied to the first activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((EditorFragmentInjector) generatedComponent()).injectPetsEditorFragment((PetsEditorFragment) this);
        }
    }
}
