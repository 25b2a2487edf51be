/*
 * Lets a bottom sheet dialog take part in Hilt injection. On attach it wraps the host context in a
 * component context, builds the fragment component lazily and injects the instance as an
 * AddGiftCardScreen once. getContext and the layout inflater then hand out that wrapper, so later
 * views and view models see the same component.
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

public abstract class GiftCardBottomSheetHilt extends LegacyBottomSheetDialog implements GeneratedComponentManagerHolder {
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
        // Returns null only when detached and the context fix flag was not found disabled; with
        // the flag disabled the cached wrapper is returned even after detach.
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
            // Runs once per instance, because componentContext is never reset here, so the wrapper
            // and the flag keep the first attached context.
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
        // Both onAttach overloads share this flag, and it is set before inject runs, so a second
        // attach never injects again.
        this.injected = true;
        ((GiftCardComponentInjector) generatedComponent()).inject((AddGiftCardScreen) this);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            // Double-checked locking: the volatile field lets later reads skip the lock, and the
            // second null check stops two threads from each building a manager.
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
        // For example, attached to activity A and later to activity B, findActivity returns A,
        // sameActivity becomes false and checkState fails; a first attach, with no wrapper yet,
        // always passes.
        if (currentContext != null && FragmentComponentManager.findActivity(currentContext) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((GiftCardComponentInjector) generatedComponent()).inject((AddGiftCardScreen) this);
    }
}
