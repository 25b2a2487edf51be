/*
 * Hilt base class for EnterPhoneFragment. A single FragmentComponentManager per instance is built
 * lazily under componentLock, and its component is cast to PhoneFragmentInjector. On attach, the
 * host context is wrapped once, and the subclass is injected once however many times onAttach
 * runs. Both getContext and the cloned layout inflater expose fragment-bound wrappers, so lookups
 * go through this fragment's component. The default view model factory is Hilt's fragment factory
 * wrapping the superclass factory.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class PhoneHiltFragment extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Set on first attach and never reset, so it always refers to the first host.
     */
    public android.content.ContextWrapper componentContext;
    /**
     * Decides whether getContext still returns the wrapper once super.getContext() is null.
     */
    public boolean contextReady;
    /**
     * Volatile for safe publication in the double-checked componentManager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    /**
     * Ensures injectPhoneFragment runs only once per instance.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With no wrapper yet, contextReady is false, so a never-attached fragment returns null
        // here.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // The inner recheck under the lock stops two threads from each creating a manager.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentContext;
        // Passes on first attach; on a re-attach to a different activity, checkState fails because
        // the stored wrapper keeps the old one.
        boolean sameActivity = contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // Setting the flag first keeps a re-entrant attach from injecting again.
        if (!this.injected) {
            this.injected = true;
            ((PhoneFragmentInjector) generatedComponent()).injectPhoneFragment((EnterPhoneFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloned so inflated views resolve through this fragment's component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // Same once-only injection as the Activity overload, whichever one runs first.
        if (!this.injected) {
            this.injected = true;
            ((PhoneFragmentInjector) generatedComponent()).injectPhoneFragment((EnterPhoneFragment) this);
        }
    }

    // Wraps the host context once, on first attach.
    public final void ensureComponentContext() {
        android.content.ContextWrapper contextWrapper;
        // A second call finds the wrapper set and changes nothing, contextReady included.
        if (this.componentContext == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentContext = contextWrapper;
            // The flag is read from the host context at wrap time; getContext relies on it after
            // detach.
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the superclass default factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
