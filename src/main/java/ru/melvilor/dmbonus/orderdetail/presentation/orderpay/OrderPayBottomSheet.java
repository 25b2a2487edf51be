/*
 * Base for the order-pay bottom sheet that wires it into Hilt. It lazily builds one fragment
 * component manager, wraps the host context so bindings resolve through it, and injects the
 * concrete fragment on first attach. Both onAttach overloads run the same
 * ensure-wrapper-then-inject sequence, guarded by the injected flag, so a second attach never
 * injects again. getContext, the layout inflater and the default ViewModel factory all go through
 * the Hilt wrapper or factory. The injection cast means every instance must be an
 * OrderPayFragment, or attach throws ClassCastException.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderpay;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog;

public abstract class OrderPayBottomSheet extends LegacyBottomSheetDialog implements GeneratedComponentManagerHolder {
    public android.content.ContextWrapper hiltContext;
    public boolean hiltFlagEnabled;
    public volatile FragmentComponentManager componentManagerHolder;
    /**
     * Used only by componentManager's double-checked creation. The volatile holder lets the
     * unlocked first read see a fully built manager.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base fragment has no context and the flag set in
        // ensureHiltContext is false. Otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !this.hiltFlagEnabled) {
            return null;
        }
        ensureHiltContext();
        return this.hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Wraps the base context so that Hilt can resolve fragment-scoped bindings
    public final void ensureHiltContext() {
        // The wrapper is built once and kept. onAttach(Activity) relies on this when it compares
        // the stored wrapper's activity with the newly attached one.
        if (this.hiltContext == null) {
            this.hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltFlagEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        // Injection runs once per instance, whichever onAttach overload is called first.
        if (!this.injected) {
            this.injected = true;
            ((OrderPayInjector) generatedComponent()).injectFragment((OrderPayFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a Hilt context wrapper so that views inflated by this sheet
        // resolve bindings through the same fragment component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked creation ensures concurrent first calls share one manager rather than
        // each building its own.
        if (this.componentManagerHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerHolder == null) {
                    this.componentManagerHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerHolder;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper context = this.hiltContext;
        // Fails when an earlier wrapper exists and belongs to a different activity than the one
        // now attaching. Reattaching to the same activity passes.
        dagger.hilt.internal.Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        if (!this.injected) {
            this.injected = true;
            ((OrderPayInjector) generatedComponent()).injectFragment((OrderPayFragment) this);
        }
    }
}
