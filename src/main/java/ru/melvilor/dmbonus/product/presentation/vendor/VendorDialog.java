/*
 * Base for a bottom-sheet dialog that must be instantiated as a VendorInfoFragment, since
 * injection casts this to that type. A lazily built component manager yields the generated
 * component, cast to VendorComponent. Attach wraps the host context first, then injects;
 * getContext, the inflater and the view model factory all go through that wrapper or component.
 */
package ru.melvilor.dmbonus.product.presentation.vendor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

// Hilt injection base: wraps the fragment context and injects the fragment once on attach.
public abstract class VendorDialog extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Null until the first initializeComponentContext call; no method here clears it afterwards.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Volatile so a thread that skips the lock in componentManager still sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Shared by both onAttach overloads so injection runs at most once even when both are called.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Detached with the fix enabled: return null instead of the cached wrapper; with the fix
        // disabled the old wrapper is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper, so it stays bound to the first attached context.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The casts need this to be a VendorInfoFragment and the component a VendorComponent, else
        // the first attach throws ClassCastException.
        if (!injected) {
            injected = true;
            ((VendorComponent) generatedComponent()).injectVendor((VendorInfoFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The unlocked check skips synchronization once built; the inner check stops two racing
        // threads from each creating a manager.
        if (componentManager == null) {
            Object componentManagerLock;
            componentManagerLock = this.componentManagerLock;
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Fails if a wrapper already exists for a different activity, meaning this instance was
        // reattached to a new host.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((VendorComponent) generatedComponent()).injectVendor((VendorInfoFragment) this);
        }
    }
}
