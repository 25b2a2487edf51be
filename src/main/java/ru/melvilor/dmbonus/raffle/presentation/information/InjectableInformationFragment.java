/*
 * Base bottom-sheet fragment that receives its dependencies from Hilt when it is attached. On
 * attach it builds a Hilt context wrapper once, gets the generated component from a lazily created
 * FragmentComponentManager, and injects itself as a RaffleInformationFragment, guarded by the
 * injected flag so this happens once per instance. getContext and the layout inflater both go
 * through Hilt wrappers, and the view-model factory is Hilt's wrapper around the default one. A
 * subclass must be a RaffleInformationFragment, or the cast in onAttach throws ClassCastException.
 */
package ru.melvilor.dmbonus.raffle.presentation.information;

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

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

public abstract class InjectableInformationFragment extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Context wrapper for Hilt. ensureContextWrapper creates it on first need, and this instance
     * keeps it afterwards.
     */
    public android.content.ContextWrapper hiltContextWrapper;
    /**
     * volatile so the double-checked creation in componentManager() publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Starts false and is set only together with the wrapper, so when it is true the wrapper
     * already exists.
     */
    public boolean contextFlag;
    /**
     * Used only to serialize the first creation of componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads try to inject, and this flag keeps it to one inject per instance.
     */
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // After detach, super.getContext() is null. Null is then returned unless contextFlag is
        // true, in which case the wrapper built earlier is returned.
        if (super.getContext() == null && !this.contextFlag) {
            return null;
        }
        ensureContextWrapper();
        return this.hiltContextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt, which wraps it as the factory this fragment uses.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (this.hiltContextWrapper == null) {
            // Built only on the first call. Later attaches keep this first wrapper, which is why
            // onAttach(Activity) checks that the activity is the same.
            this.hiltContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stores whether the get-context fix is disabled for the base context. getContext
            // reads it to decide what to return once the fragment is detached.
            this.contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // super.onAttach(context) can itself call onAttach(Activity) below, so injection may
        // already be done by this point.
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, so a nested attach call sees it and skips. The cast
        // needs the generated component to implement InformationComponent.
        this.injected = true;
        ((InformationComponent) generatedComponent()).inject((RaffleInformationFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a Hilt wrapper around the original inflater's context, so views
        // inflated through it get a context tied to this fragment.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The unlocked read avoids the lock once the manager is set, and
        // the locked re-check stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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
        android.content.ContextWrapper contextWrapper = this.hiltContextWrapper;
        // If a wrapper exists from an earlier attach, its activity must be this one. Attaching to
        // a different activity fails this check, with the message given.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((InformationComponent) generatedComponent()).inject((RaffleInformationFragment) this);
    }
}
