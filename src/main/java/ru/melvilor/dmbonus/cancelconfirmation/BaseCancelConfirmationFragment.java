/*
 * Hooks the cancel-confirmation fragment into Dagger Hilt. It wraps the fragment's context, builds
 * one component manager on first use, and injects CancelConfirmationFragment on the first attach.
 * Both onAttach overloads run ensureContextWrapper first and then inject only once, guarded by the
 * injected flag. The Activity overload also checks that a later attach uses the same activity.
 * getContext and onGetLayoutInflater return Hilt context wrappers so views and lookups see the
 * fragment component, and ViewModel creation goes through Hilt's fragment factory.
 */
package ru.melvilor.dmbonus.cancelconfirmation;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class BaseCancelConfirmationFragment extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Created on the first ensureContextWrapper call and reused for every later getContext call.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Holds whether the get-context fix is disabled; when true, getContext keeps returning the
     * wrapper even after the base context becomes null.
     */
    public boolean contextInjected;
    /**
     * Volatile so the unlocked null check in componentManager sees a manager that another thread
     * published under componentLock.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager cachedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Dependencies are injected only on the first attach.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((CancelConfirmationInjector) generatedComponent()).inject((CancelConfirmationFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into a Hilt context wrapper lets views inflated by this fragment
        // resolve fragment-scoped bindings.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // super.getContext is called so this does not recurse into the getContext override
            // below, which itself calls ensureContextWrapper.
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read once, from the base context of the first call, and is not refreshed
            // on later attaches.
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null while detached, unless the flag recorded in ensureContextWrapper lets the
        // wrapper outlive the attach.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from building two managers.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = this.contextWrapper;
        // Fails if the fragment is reattached to a different activity than the one its existing
        // wrapper belongs to; a null wrapper means this is the first attach, so the check passes.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Shares the injected flag with the Context overload, so whichever overload runs first
        // injects and the other returns early.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((CancelConfirmationInjector) generatedComponent()).inject((CancelConfirmationFragment) this);
    }
}
