/*
 * Hooks Hilt field injection into the lifecycle of EditUserAddressFragment. On attach,
 * ensureContextWrapper builds one context wrapper. The lazily created FragmentComponentManager
 * then yields a component, which is cast to EditAddressFragmentInjector and injects the concrete
 * fragment. getContext and onGetLayoutInflater hand out wrapped contexts, and the view-model
 * factory is routed through Hilt. Both onAttach overloads share the injected flag and the cached
 * wrapper, so whichever runs first does the work.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class HiltEditAddressFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once from the host context, then reused by getContext and compared with the activity
     * on later attaches.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Holds the result of the FragmentGetContextFix flag check, which getContext reads to decide
     * whether a missing host context gives null.
     */
    public boolean hiltEnabled;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @NonNull
    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock stops two threads from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @Nullable
    public final Context getContext() {
        // With no host context and a false flag result, this reports null like a detached
        // fragment; otherwise it returns the cached wrapper, even after the host context is gone.
        if (super.getContext() == null && !this.hiltEnabled) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@androidx.annotation.Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper tied to this fragment, so views inflated here resolve
        // through the fragment's component rather than only the activity's.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        // Injects only once when both onAttach overloads run for one attach; the casts throw
        // ClassCastException unless the component implements EditAddressFragmentInjector and this
        // is an EditUserAddressFragment.
        if (!this.injected) {
            this.injected = true;
            ((EditAddressFragmentInjector) this.generatedComponent()).injectFragment(((EditUserAddressFragment) this));
        }
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Fails with this message when a later attach comes from a different activity than the one
        // the cached wrapper was built on.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity,
            "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((EditAddressFragmentInjector) this.generatedComponent()).injectFragment(((EditUserAddressFragment) this));
        }
    }

    @NonNull
    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt picks the factory for view models, with the base class's factory passed in as the
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
