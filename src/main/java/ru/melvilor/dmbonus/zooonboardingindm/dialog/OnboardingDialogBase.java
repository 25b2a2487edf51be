/*
 * Adds Hilt injection for the onboarding bottom sheet dialog on top of the project's bottom sheet
 * base. On attach it builds a context wrapper tied to a lazily created fragment component manager,
 * then injects the concrete ZooOnboardingInDmBannerDialog once through OnboardingDialogInjector.
 * getContext, the layout inflater and the default view model factory all route through that
 * component.
 */
package ru.melvilor.dmbonus.zooonboardingindm.dialog;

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
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

public abstract class OnboardingDialogBase extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Taken from Hilt's getContext-fix flag. When it is true, getContext returns the wrapper even
     * after the base context has become null.
     */
    public boolean contextInjected;
    public android.content.ContextWrapper contextWrapper;
    /**
     * Volatile so that the double-checked creation in componentManager publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManagerCache;
    public final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads check and set this flag, so the dialog is injected only once.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless the flag was recorded as true, which avoids wrapping a
        // null context.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily wraps the base context so that inflated views can reach the fragment component.
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The flag is set first, so when the base onAttach(Context) also runs the Activity
        // overload, only one of the two injects.
        if (!this.injected) {
            this.injected = true;
            ((OnboardingDialogInjector) generatedComponent()).injectDialog((ZooOnboardingInDmBannerDialog) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Rebuilds the inflater around a wrapper context so that views inflated for the dialog can
        // resolve bindings from its component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Checked without the lock and again inside it, so concurrent first calls still produce a
        // single manager.
        if (this.componentManagerCache == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerCache;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = this.contextWrapper;
        // Throws if the dialog is attached again to an activity other than the one its existing
        // wrapper belongs to. A null wrapper allows the first attach.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((OnboardingDialogInjector) generatedComponent()).injectDialog((ZooOnboardingInDmBannerDialog) this);
        }
    }
}
