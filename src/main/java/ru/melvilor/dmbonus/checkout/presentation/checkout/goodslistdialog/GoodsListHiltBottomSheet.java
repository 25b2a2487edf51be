/*
 * Layers Hilt setup for GoodsListDialogBottomSheet over LegacyBottomSheetDialog. The first attach
 * wraps the host context, lazily creates a FragmentComponentManager and injects the sheet once
 * through the component cast to GoodsListDialogInjector. The wrapped context is returned by
 * getContext and set on the layout inflater, and the default ViewModel factory is delegated to
 * Hilt. State shared between these methods lives in hiltContext, injected and
 * componentManagerInstance.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.goodslistdialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog;

public abstract class GoodsListHiltBottomSheet extends LegacyBottomSheetDialog implements GeneratedComponentManagerHolder {
    /**
     * Created once in ensureContextManager and handed out by getContext.
     */
    public ContextWrapper hiltContext;
    /**
     * Flipped before the inject call, so a second onAttach overload in the same attach does not
     * inject again.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * Volatile, which lets componentManager read it without the lock and still see a complete
     * object.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    /**
     * Result of FragmentGetContextFix.isFragmentGetContextFixDisabled for the first wrapped
     * context. When true, getContext still returns the wrapper after the base context is null.
     */
    public boolean hasDefaultContext;

    /**
     * The null check makes repeated calls free and fixes both the wrapper and the flag at the
     * first call.
     */
    public final void ensureContextManager() {
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasDefaultContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when the base context is null and the flag is false; otherwise it
        // returns the wrapper, building it if needed.
        if (super.getContext() == null && !this.hasDefaultContext) {
            return null;
        }
        ensureContextManager();
        return this.hiltContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes default ViewModel creation through Hilt's fragment factory, wrapping the base
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // The lock is entered only while the manager is null, and the second null check inside
        // prevents two managers from being built under concurrent calls.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextManager();
        // The component must implement GoodsListDialogInjector and this object must be a
        // GoodsListDialogBottomSheet, or the casts throw ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((GoodsListDialogInjector) generatedComponent()).inject((GoodsListDialogBottomSheet) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a Hilt-wrapped context through this cloned inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.hiltContext;
        // A wrapper from an earlier attach must point to this same activity; a different activity
        // fails the state check with the message shown.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextManager();
        if (!this.injected) {
            this.injected = true;
            ((GoodsListDialogInjector) generatedComponent()).inject((GoodsListDialogBottomSheet) this);
        }
    }
}
