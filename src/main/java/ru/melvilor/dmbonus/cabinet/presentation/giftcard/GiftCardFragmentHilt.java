/*
 * Gives a screen fragment Hilt injection. Attaching wraps the host context in a component context,
 * creates the fragment component on first use and injects the instance as a
 * GiftCardBarcodeFragment through GiftCardScreenInjector once. getContext, the inflater and the
 * view model factory all route through that component, so everything the fragment builds later
 * shares it.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard;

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

public abstract class GiftCardFragmentHilt extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    public boolean contextChecked;
    public volatile FragmentComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // null comes back only when there is no host context and contextChecked is false;
        // otherwise the wrapper is created if needed and returned.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // contextChecked records whether the context fix is disabled for this host, which
            // decides the detached branch of getContext above.
            this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (this.injected) {
            return;
        }
        // The flag is shared by both onAttach overloads, so whichever runs first injects and the
        // other returns early.
        this.injected = true;
        ((GiftCardScreenInjector) generatedComponent()).inject((GiftCardBarcodeFragment) this);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone carries a component-aware wrapper so views inflated by this fragment can reach
        // the same component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            // The lock is taken only while the manager is still null, and the inner check keeps a
            // single instance when two threads race here.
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
        ContextWrapper currentContext = this.componentContext;
        boolean sameActivity = true;
        // A wrapper built for activity A and an attach to activity B make sameActivity false, and
        // checkState then fails; with no wrapper yet the check always passes.
        if (currentContext != null && FragmentComponentManager.findActivity(currentContext) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((GiftCardScreenInjector) generatedComponent()).inject((GiftCardBarcodeFragment) this);
    }
}
