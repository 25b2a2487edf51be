/*
 * Adds injection support to PickupIntervalsFragment, a state fragment parameterised by its UI
 * state type. The first attach wraps the host context once, builds a component manager on demand,
 * and injects the fragment through it. The injected flag makes both onAttach overloads share a
 * single injection. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory route
 * through that wrapper or component, so view models and inflated views resolve injected bindings.
 * getViewModel exposes whatever providePresenter yields as the fragment's DelegatingViewModel.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.basepresentation.BaseStateFragment;
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel;
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder;

public abstract class PickupIntervalsHiltBase<UIState extends UiStatusHolder> extends BaseStateFragment<UIState> implements GeneratedComponentManagerHolder {
    /**
     * Holds the wrapper around the host context. It is built once in initHiltContext and returned
     * by getContext from then on.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Copied from the get-context-fix flag when the wrapper is built. If true, getContext keeps
     * handing out the wrapper after the host context becomes null.
     */
    public boolean contextInjected;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // contextInjected can only be true after the wrapper exists, so the wrapper is returned
        // non-null here. Without a host context and with the flag false, this returns null.
        if (super.getContext() != null || contextInjected) {
this.initHiltContext();
            return this.componentContext;
        } else {
            return null;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
                this.initHiltContext();
        // Setting injected before the component call ensures a second onAttach on this instance
        // does not inject again.
        if (!injected) {
            injected = true;
            ((PickupIntervalsInjector) generatedComponent()).inject((PickupIntervalsFragment) this);
        }
    }

    @Override
    @NotNull
    public DelegatingViewModel getViewModel() {
        // Returns the object from providePresenter as the view model, so callers of getViewModel
        // and the presenter share one instance as far as providePresenter does.
        return providePresenter();
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a context wrapper so views inflated for this fragment
        // resolve its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initHiltContext() {
        // Skipped once a wrapper exists, so repeated attaches and getContext calls reuse it rather
        // than rewrapping.
        if (componentContext == null) {
                    componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Created lazily with double-checked locking.
        if (componentHolder == null) {
                // Rechecking under the lock means only the first thread to enter creates the
                // manager; the volatile field publishes it to other threads.
                synchronized (componentLock) {
                    if (componentHolder == null) {
                        componentHolder = new FragmentComponentManager(this);
                    }
                }
            }
        return componentHolder;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when an existing wrapper belongs to a different activity than the one now
        // attaching. This blocks reuse of a fragment across activities, since its component is
        // tied to the first activity.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
                this.initHiltContext();
        if (!injected) {
            injected = true;
            ((PickupIntervalsInjector) generatedComponent()).inject((PickupIntervalsFragment) this);
        }
    }
}
