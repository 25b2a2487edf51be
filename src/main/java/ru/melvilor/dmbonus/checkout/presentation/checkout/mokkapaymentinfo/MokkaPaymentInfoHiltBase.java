/*
 * Gives MokkaPaymentInfoFragment its injection context. It wraps the host context once, builds one
 * component manager lazily, and injects the fragment on attach. Both onAttach overloads call
 * initHiltContext and then inject, guarded by the injected flag, so injection happens at most once
 * per instance. getContext, the layout inflater and the view model factory all go through the same
 * wrapper or component, so views and view models see the injected bindings. onAttach(Activity)
 * also refuses a reattach to an activity other than the one the wrapper was built for.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo;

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

public abstract class MokkaPaymentInfoHiltBase extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once by initHiltContext and reused afterwards; it stays null until the first attach,
     * or the first getContext call made while a host context exists.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Taken from the get-context-fix flag. When it is true, getContext keeps returning the cached
     * wrapper even after the host context is gone.
     */
    public boolean contextInjected;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // contextInjected only becomes true inside initHiltContext, after the wrapper is assigned,
        // so this branch never returns a null wrapper. With no host context and the flag false,
        // the result is null.
        if (super.getContext() != null || contextInjected) {
this.initHiltContext();
            return this.componentContext;
        } else {
            return null;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
                this.initHiltContext();
        // The flag is set before inject runs, so a second onAttach call on the same instance skips
        // injection.
        if (!injected) {
            injected = true;
            ((MokkaPaymentInfoInjector) generatedComponent()).inject((MokkaPaymentInfoFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater around a wrapper makes views inflated for this fragment resolve the
        // fragment's component rather than the activity's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initHiltContext() {
        if (componentContext == null) {
                    componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Created lazily with double-checked locking.
        if (componentHolder == null) {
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
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
                this.initHiltContext();
        if (!injected) {
            injected = true;
            ((MokkaPaymentInfoInjector) generatedComponent()).inject((MokkaPaymentInfoFragment) this);
        }
    }
}
