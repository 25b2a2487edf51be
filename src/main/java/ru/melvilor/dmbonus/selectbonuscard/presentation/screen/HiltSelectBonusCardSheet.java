/*
 * Hilt wiring for the bonus-card selection bottom sheet, injected as SelectBonusCardDialogFragment
 * through SelectBonusCardInjector. componentManager lazily creates a single
 * FragmentComponentManager behind double-checked locking. generatedComponent reaches the component
 * through it. Each onAttach overload first ensures the Hilt context wrapper exists and then
 * injects once. getContext, onGetLayoutInflater and the view-model factory all route through Hilt
 * so the sheet sees its own component.
 */
package ru.melvilor.dmbonus.selectbonuscard.presentation.screen;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog;

/**
 * The injector casts target SelectBonusCardDialogFragment, so any other subclass fails with
 * ClassCastException on attach.
 */
public abstract class HiltSelectBonusCardSheet extends LegacyBottomSheetDialog implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public android.content.ContextWrapper hiltContext;
    public boolean contextInjected;
    /**
     * Volatile so the first, unlocked read in componentManager sees a completely constructed
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    /**
     * Guards injection; it is flipped to true before injectSelectBonusCard runs and is never
     * cleared.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Gives null only for a detached sheet whose Hilt flag was false; otherwise it makes sure
        // the wrapper exists and returns it.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return this.hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (this.hiltContext == null) {
            Context superContext = super.getContext();
            this.hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superContext, this);
            // The Hilt flag is read from the host context at wrapper creation and decides how
            // getContext behaves once the sheet is detached.
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(superContext);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((SelectBonusCardInjector) generatedComponent()).injectSelectBonusCard((SelectBonusCardDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated sheet views get a context wrapper tied to this fragment instead of the raw
        // inflater context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManagerCache == null) {
            synchronized (this.componentLock) {
                // Re-checked under componentLock so that only one manager is ever stored.
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerCache;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper activityContext = this.hiltContext;
        // Rejects an attach whose activity differs from the one behind the cached wrapper; on
        // first attach the wrapper is null and the check passes.
        dagger.hilt.internal.Preconditions.checkState(activityContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(activityContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((SelectBonusCardInjector) generatedComponent()).injectSelectBonusCard((SelectBonusCardDialogFragment) this);
        }
    }
}
