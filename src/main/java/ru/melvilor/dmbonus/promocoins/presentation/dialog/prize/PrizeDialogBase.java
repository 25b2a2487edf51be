/*
 * Hooks Hilt injection into the prize bottom sheet fragment. Attaching either way creates the
 * context wrapper first and then, the first time only, injects the PrizeSheetFragment subclass
 * through the component cast to PrizeDialogInjector. The component comes from one
 * FragmentComponentManager per instance, made on first request; getContext, onGetLayoutInflater
 * and the default view-model factory all go through the wrapper or that component.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.prize;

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

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

public abstract class PrizeDialogBase extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    public boolean contextReady;
    public volatile FragmentComponentManager cachedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Flipped to true before the inject call, so whichever onAttach overload runs later does not
     * inject a second time.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Goes through componentManager, so every caller reuses the one manager held by this
        // fragment instance.
        return this.componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Not attached yet: no context unless the getContext fix is disabled
        if (super.getContext() == null && !this.contextReady) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so view models annotated for Hilt get injected arguments,
        // while other view models still come from the inherited factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            // Built once; later calls return early, so the wrapper stays bound to the context seen
            // on the first attach.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.injected) {
            // The inject call below casts this to PrizeSheetFragment, so any concrete subclass
            // that is not that fragment fails here with ClassCastException.
            this.injected = true;
            ((PrizeDialogInjector)this.generatedComponent()).inject((PrizeSheetFragment)PrizeDialogBase.this);
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.cachedComponentManager == null) {
            synchronized(this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.cachedComponentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with IllegalStateException when the existing wrapper belongs to another activity;
        // a first attach passes since the wrapper is still null.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((PrizeDialogInjector)this.generatedComponent()).inject((PrizeSheetFragment)PrizeDialogBase.this);
        }

    }
}
