/*
 * Prepares PersonalPromocodeBottomSheet, a LegacyBottomSheetDialog, for dependency injection; both
 * inject calls cast this to that class. ensureContextWrapper wraps the host context once in a
 * fragment-bound ContextWrapper. Each onAttach overload then pulls the component from the single
 * FragmentComponentManager and injects through PromoCodeDetailInjector, and injectionDone allows
 * one injection per instance. The sheet's context, inflater and default ViewModel factory are all
 * served through that wrapper or component.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.detail;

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

public abstract class PromoCodeDetailBaseFragment extends LegacyBottomSheetDialog implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;

    /**
     * Set together with the wrapper from FragmentGetContextFix. When it is true, getContext still
     * hands out the wrapper even with no base context.
     */
    public boolean injected;
    public volatile FragmentComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // A null base context with a false flag means the sheet is not attached. Returning null
        // here avoids building a wrapper over nothing.
        if (super.getContext() == null && !injected) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels requested without an explicit factory get one from DefaultViewModelFactories,
        // which wraps the superclass default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Built only on the first call; later calls, including those from getContext, reuse
            // it.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            ((PromoCodeDetailInjector) generatedComponent()).inject((PersonalPromocodeBottomSheet) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Lazy, double-checked creation under componentLock. The volatile field publishes the
        // result, so each sheet gets at most one manager.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Stops one instance from being attached to two activities: an existing wrapper has to
        // trace back to the activity now given.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            ((PromoCodeDetailInjector) generatedComponent()).inject((PersonalPromocodeBottomSheet) this);
        }
    }
}
