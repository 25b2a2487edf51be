/*
 * Wires the breed search dialog fragment into Hilt. A FragmentComponentManager is created lazily
 * and guarded by a lock, and the host context is wrapped with it exactly once. getContext and the
 * layout inflater expose that wrapped context, and the default ViewModel factory goes through
 * Hilt's fragment factory. Either onAttach overload builds the wrapper first and then injects
 * members on the first attach only. The cast to PetBreedSearchDialogFragment means any other
 * subclass throws ClassCastException when attached.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.breed;

import ru.melvilor.dmbonus.basepresentation.dialog_search.SearchViewModel;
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

import org.jetbrains.annotations.NotNull;

import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel;
import ru.melvilor.dmbonus.basepresentation.dialog_search.BaseSearchDialogFragment;

public abstract class BreedFragmentBase extends BaseSearchDialogFragment implements GeneratedComponentManagerHolder {

    /**
     * Built once by initializeComponentContext from the base context, then returned by getContext
     * for the fragment's lifetime.
     */
    public android.content.ContextWrapper componentContext;

    /**
     * Captured together with the wrapper. While it is false, getContext returns null whenever the
     * base context is null.
     */
    public boolean disableGetContextFix;

    /**
     * Volatile so that the double-checked locking in componentManager publishes a fully
     * constructed manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set to true before the injection call, so a repeated onAttach, through either overload,
     * never injects twice.
     */
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With the fix enabled, a detached fragment reports no context. With it disabled, the
        // cached wrapper is returned even after detach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory so that ViewModels requested through this fragment
        // are resolved by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @NotNull
    public abstract SearchViewModel getViewModel();

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag. Later calls keep both, even
        // if the base context has changed.
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Members are injected only once per fragment instance
        if (!this.injected) {
            this.injected = true;
            ((BreedFragmentInjector) generatedComponent()).injectPetBreedSearchDialogFragment((PetBreedSearchDialogFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflates views through a context wrapped with this fragment, so inflated views reach the
        // fragment's component rather than only the activity's.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // The unlocked check skips synchronization once the manager exists. The locked recheck
        // stops two threads from each creating one.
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
        // If a wrapper already exists, the activity it was built from must be the activity now
        // passed in. Otherwise attaching throws IllegalStateException, because the cached wrapper
        // would point at the old activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((BreedFragmentInjector) generatedComponent()).injectPetBreedSearchDialogFragment((PetBreedSearchDialogFragment) this);
        }
    }
}
