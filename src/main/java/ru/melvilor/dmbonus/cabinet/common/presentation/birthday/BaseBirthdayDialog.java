/*
 * Bottom sheet dialog base that connects BirthdayDialogFragment to Hilt. On attach it makes sure a
 * Hilt context wrapper exists, then casts the component from the lazily created
 * FragmentComponentManager to BirthdayPickerInjector and injects the fragment. The injected flag
 * limits this to one injection per instance across both onAttach overloads. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory route through Hilt, so inflated views
 * and default view models use the fragment's component. The concrete subclass must be
 * BirthdayDialogFragment, or the cast in onAttach fails.
 */
package ru.melvilor.dmbonus.cabinet.common.presentation.birthday;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

/** Hilt injection base for {@link BirthdayDialogFragment}. */
public abstract class BaseBirthdayDialog extends BaseBottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Flipped to true before the injector call, so a repeated attach never injects twice.
     */
    public boolean injected;
    public final Object componentLock = new Object();
    /**
     * Volatile, and paired with componentLock, so the unsynchronised first check in
     * componentManager reads a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager cachedComponentManager = null;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public BaseBirthdayDialog() {
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = this.hiltContext;
        // Guards against reattaching one instance to a different activity: an existing wrapper
        // must resolve to the same activity, otherwise IllegalStateException is thrown with the
        // quoted message.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        if (!this.injected) {
            this.injected = true;
            ((BirthdayPickerInjector) generatedComponent()).injectBirthdayPickerDialogFragment((BirthdayDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater delegate = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into a Hilt wrapper lets views inflated for this dialog reach the
        // fragment's component.
        return delegate.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(delegate, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public android.content.ContextWrapper hiltContext;
    public boolean isEarlyEntryPoint;

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.isEarlyEntryPoint) {
            return null;
        }
        ensureHiltContext();
        return this.hiltContext;
    }

    public final void ensureHiltContext() {
        // Runs once; later calls keep the first wrapper and the flag even if the underlying
        // context changes.
        if (this.hiltContext == null) {
            this.hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isEarlyEntryPoint = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        if (!this.injected) {
            this.injected = true;
            ((BirthdayPickerInjector) generatedComponent()).injectBirthdayPickerDialogFragment((BirthdayDialogFragment) this);
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.cachedComponentManager == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each building a manager.
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.cachedComponentManager;
    }
}
