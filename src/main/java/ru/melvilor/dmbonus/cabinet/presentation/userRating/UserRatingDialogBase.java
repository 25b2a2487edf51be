/*
 * Connects a bottom-sheet dialog fragment to Hilt dependency injection. On attach it wraps the
 * host context in a Hilt context wrapper and injects the fragment once through UserRatingInjector.
 * The component manager is created lazily under a lock. getContext, the layout inflater and the
 * default ViewModel factory all go through Hilt, so inflated views and view models reach the
 * fragment's component. The cast in the inject call means the concrete instance must be a
 * UserRatingFragment.
 */
package ru.melvilor.dmbonus.cabinet.presentation.userRating;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

public abstract class UserRatingDialogBase extends BaseBottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public android.content.ContextWrapper baseContext;
    public boolean componentInjected = false;
    public boolean disableGetContextFix;
    public final Object componentLock = new Object();
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public UserRatingDialogBase() {
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // While detached this returns null, unless the Hilt get-context fix flag is disabled; in
        // that case the wrapper cached on an earlier attach is returned even after detach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.baseContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into a Hilt context wrapper lets views inflated by this fragment
        // resolve dependencies from its component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before generatedComponent is used for injection.
        initContextWrapper();
        // Both onAttach overloads run this block, so the flag keeps injection to a single call
        // even when the fragment is attached again.
        if (!this.componentInjected) {
            this.componentInjected = true;
            ((UserRatingInjector) generatedComponent()).inject((UserRatingFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.baseContext;
        // Fails fast if a repeat attach comes from a different activity than the one the cached
        // wrapper belongs to, because the wrapper and injected objects stay bound to the first.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.componentInjected) {
            this.componentInjected = true;
            ((UserRatingInjector) generatedComponent()).inject((UserRatingFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read skip the lock once
        // set, and the recheck inside the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final void initContextWrapper() {
        // Runs only once; later calls keep the first wrapper and flag even if the host context
        // changes.
        if (this.baseContext == null) {
            Context superContext = super.getContext();
            this.baseContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superContext, this);
            // Read once at first init, this flag decides how getContext behaves while the fragment
            // is detached.
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt view models get their dependencies, while other
        // view models fall back to the default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
