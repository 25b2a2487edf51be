/*
 * Connects a search dialog fragment to Hilt injection. It lazily builds a
 * FragmentComponentManager, wraps the fragment's context and layout inflater so lookups go through
 * that component, and injects the concrete HealthConditionsSearchDialogFragment once on attach.
 * Both onAttach overloads call the superclass first, then build the context wrapper, then inject
 * behind the injected flag, so whichever runs first does the work. getContext hands out the
 * wrapper rather than the raw context. Subclasses supply getViewModel, and the default ViewModel
 * factory is wrapped by Hilt's fragment factory.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.healthconditions;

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
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import org.jetbrains.annotations.NotNull;

import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel;
import ru.melvilor.dmbonus.basepresentation.dialog_search.BaseSearchDialogFragment;

public abstract class HealthConditionsHiltFragment extends BaseSearchDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once by initContextWrapper and reused afterwards. getContext returns this instead of
     * the base context.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix at the moment the wrapper is built. When true, getContext
     * keeps returning the wrapper even after the base context becomes null.
     */
    public boolean contextInjected;
    /**
     * Volatile so the unlocked null check in componentManager sees a fully built instance
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    /**
     * Stops a second injection when both onAttach overloads run for the same attach.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach without the fix flag, there is no context to wrap, so
        // null is returned as the base fragment would.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @NotNull
    public abstract SearchViewModel getViewModel();

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read after the wrapper exists and only on first build, so the flag reflects the
            // context the wrapper was made from.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The cast requires the concrete subclass to be HealthConditionsSearchDialogFragment; any
        // other subclass would fail here with ClassCastException.
        if (!this.injected) {
            // The flag is set before injecting, so a later onAttach call skips injection.
            this.injected = true;
            ((HealthConditionsInjector) generatedComponent()).inject((HealthConditionsSearchDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a component-aware context so views inflated for this fragment
        // can reach its Hilt component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the fast path skips the lock once the manager exists, and the
        // second check inside the lock stops two threads from each creating one.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Fails if the fragment is attached to a different activity than the one its existing
        // wrapper came from. A first attach passes because the wrapper is still null.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((HealthConditionsInjector) generatedComponent()).inject((HealthConditionsSearchDialogFragment) this);
        }
    }
}
