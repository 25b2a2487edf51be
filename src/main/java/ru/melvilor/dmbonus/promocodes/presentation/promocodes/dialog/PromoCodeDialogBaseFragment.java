/*
 * Prepares NewPromocodeInfoDialog for dependency injection; every inject call casts this to that
 * class, so other subclasses fail. The host context is wrapped once in a fragment-bound
 * ContextWrapper. The component comes from a lazily built FragmentComponentManager, and injection
 * through PromoCodeDialogInjector is guarded by injectionDone so it happens once per instance.
 * getContext, the inflater and the default ViewModel factory are routed through that wrapper or
 * component, so anything the dialog creates sees the injected graph.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.dialog;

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

public abstract class PromoCodeDialogBaseFragment extends LegacyBottomSheetDialog implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    /**
     * Read from FragmentGetContextFix when the wrapper is created. If it is true, getContext keeps
     * returning the wrapper after the base context becomes null.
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
        // Before attach the base context is null. With the flag false this returns null rather
        // than wrapping a null base.
        if (super.getContext() == null && !injected) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            ((PromoCodeDialogInjector) generatedComponent()).inject((NewPromocodeInfoDialog) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper from a previous attach must lead to the same activity. Attaching the same
        // dialog to another activity fails here.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            ((PromoCodeDialogInjector) generatedComponent()).inject((NewPromocodeInfoDialog) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper bound to this dialog, so inflated views can reach
        // its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking with a volatile field: only the first callers contend for
        // componentLock, and one manager is created per dialog.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }
}
