/*
 * Adds Hilt injection to a bottom sheet dialog. On attach it wraps the host context, builds the
 * fragment component on demand and injects the instance as a GiftCardInfoBottomSheetFragment
 * through GiftCardDialogInjector once. That wrapper backs getContext, the inflater and the view
 * model factory, so all later lookups go to one component.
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

import ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog;

public abstract class GiftCardSheetHilt extends LegacyBottomSheetDialog implements GeneratedComponentManagerHolder {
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
        // When the host context is gone, null is returned unless contextChecked was set from a
        // disabled context fix; then the old wrapper is still returned.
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
            // Only the first call that sees a null componentContext builds the wrapper and sets
            // this flag; later calls leave both untouched.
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
        // Set before the inject call and shared with the other onAttach overload, so the instance
        // is injected at most once.
        this.injected = true;
        ((GiftCardDialogInjector) generatedComponent()).inject((GiftCardInfoBottomSheetFragment) this);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this clone see the component-aware wrapper and can resolve the
        // same Hilt component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The manager is created lazily; the volatile field plus the check repeated inside the
        // lock keep a single instance under concurrent calls.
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
        ContextWrapper currentContext = this.componentContext;
        boolean sameActivity = true;
        // If the stored wrapper belongs to activity A and the dialog is attached to activity B,
        // sameActivity turns false and checkState fails.
        if (currentContext != null && FragmentComponentManager.findActivity(currentContext) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((GiftCardDialogInjector) generatedComponent()).inject((GiftCardInfoBottomSheetFragment) this);
    }
}
