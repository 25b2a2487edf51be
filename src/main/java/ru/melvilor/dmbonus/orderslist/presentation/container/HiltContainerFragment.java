/*
 * Base class that connects OrdersListContainerFragment to Hilt. It lazily builds a
 * FragmentComponentManager and wraps the host context so that getContext and inflated views see
 * the fragment's component. It also routes default view-model creation through Hilt's factory and
 * injects the fragment once, on whichever onAttach overload runs first. Both overloads cast this
 * to OrdersListContainerFragment, so any other subclass fails at attach.
 */
package ru.melvilor.dmbonus.orderslist.presentation.container;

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

public abstract class HiltContainerFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {

    /**
     * The wrapped host context, which getContext returns. It stays null until ensureContextWrapper
     * first runs and then is never replaced.
     */
    public ContextWrapper contextWrapper;

    /**
     * Set from Hilt's flag when the wrapper is created. When it is false, getContext returns null
     * once the fragment's own context is gone.
     */
    public boolean getContextFixDisabled;

    /**
     * Declared volatile so the double-checked locking in componentManager() publishes a fully
     * constructed manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before injecting, so the second onAttach overload, or a later attach, does not inject
     * the fields again.
     */
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Example: after detach, super.getContext() is null. With the fix enabled (flag false),
        // null is returned. With the fix disabled, the previously built wrapper is still returned.
        if (super.getContext() == null && !this.getContextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt as the delegate, so view models created by default
        // for this fragment go through Hilt's factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before injection, so getContext already returns it while fields are
        // being injected.
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ContainerInjector) generatedComponent()).injectContainer((OrdersListContainerFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater onto a component-aware wrapper lets views inflated for this
        // fragment reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        // Only the first call creates the wrapper and records the flag. Later calls keep both,
        // even if the host context has changed.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The unlocked read avoids synchronizing once the manager exists,
        // and the second check inside the lock stops two threads from each creating one.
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
        ContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity = true;
        // The first attach has no wrapper yet, so it always passes. Only a wrapper made earlier
        // for a different activity fails the check.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }
        // Throws when the fragment is attached to a new activity while still holding a wrapper,
        // and therefore a component, bound to the old one.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ContainerInjector) generatedComponent()).injectContainer((OrdersListContainerFragment) this);
        }
    }
}
