/*
 * Base for the cancel order alert bottom sheet that wires it into Hilt. It wraps the fragment's
 * context in a component context, lazily creates one FragmentComponentManager, and injects the
 * dialog once on attach through the generated component. The inflater and the default view model
 * factory are routed through Hilt too, so views and view models the dialog creates see the same
 * component.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.cancelorderalert;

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

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

public abstract class BaseCancelOrderAlertDialog extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContextHolder;
    /**
     * Set from Hilt's fragment getContext fix flag; when true, getContext keeps returning the
     * wrapper even without a base context.
     */
    public boolean contextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Without a base context this returns null, unless contextReady is set, in which case the
        // wrapper is returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureComponentManager();
        return this.componentContextHolder;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        // The wrapper is made only once; later calls keep the first wrapper.
        if (this.componentContextHolder == null) {
            this.componentContextHolder = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // Both onAttach overloads can run for the same attach, so injected makes the component
        // hand this dialog to onAlertResult only once. Because of the cast, each subclass must be
        // a CancelOrderAlertFragment.
        if (!this.injected) {
            this.injected = true;
            ((CancelOrderAlertCallback) generatedComponent()).onAlertResult((CancelOrderAlertFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the fast path skip the lock once the
        // manager exists.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContextHolder;
        // A second attach to a different activity fails this check instead of reusing a wrapper
        // bound to the old one.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((CancelOrderAlertCallback) generatedComponent()).onAlertResult((CancelOrderAlertFragment) this);
        }
    }
}
