/*
 * Base for a bottom sheet dialog that joins Hilt's fragment injection. It lazily builds one
 * FragmentComponentManager, wraps the host context once, and injects itself on attach. On the
 * first attach it casts the generated component to NotificationDialogInjector and passes itself as
 * ProductAvailabilityNotificationDialog, so any other subclass fails that cast. getContext and
 * onGetLayoutInflater return wrapped contexts. ViewModel lookups go through Hilt's fragment
 * factory, built over the default factory.
 */
package ru.melvilor.dmbonus.productnotification.presentation.dialog;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

public abstract class ProductNotificationDialog extends BaseBottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Built once by initializeContext and kept for the fragment's lifetime. onAttach(Activity)
     * also reads it to check that a re-attach uses the same activity.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Read by getContext. When true, the method does not return null just because the fragment's
     * own context is null.
     */
    public boolean disableGetContextFix;
    /**
     * volatile together with componentManagerLock gives double-checked, one-time creation in
     * componentManager().
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards injection so that it runs at most once, even when both onAttach overloads run for one
     * attach.
     */
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when the fragment's own context is null and the flag is false. If the
        // flag is true, the method goes on to initializeContext and returns the wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is built over the base factory, so ViewModels Hilt does not provide still
        // come from the default.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeContext() {
        // Only the first call creates the wrapper and reads the flag. Later calls keep both, even
        // if the fragment's own context changes.
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        // The flag is set before injectDialog runs, so an exception during injection is not
        // retried on a later attach.
        if (!this.injected) {
            this.injected = true;
            ((NotificationDialogInjector) generatedComponent()).injectDialog((ProductAvailabilityNotificationDialog) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a wrapper, so views inflated for this dialog see the
        // wrapped context rather than the plain one.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // The first null check skips the lock once the manager exists. The second check inside the
        // lock stops two threads from both creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = this.contextWrapper;
        // A first attach always passes because the wrapper is still null. A later attach throws
        // unless the wrapper's activity is the one now being attached.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        if (!this.injected) {
            this.injected = true;
            ((NotificationDialogInjector) generatedComponent()).injectDialog((ProductAvailabilityNotificationDialog) this);
        }
    }
}
