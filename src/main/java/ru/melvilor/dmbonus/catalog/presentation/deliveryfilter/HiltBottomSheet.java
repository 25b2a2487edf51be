/*
 * Supplies Hilt wiring for a bottom sheet that must be a DeliveryFilterDialog. On attach it builds
 * a wrapped context, then injects the dialog through BottomSheetInjector at most once per
 * instance. getContext and onGetLayoutInflater both hand out wrapped contexts, and
 * getDefaultViewModelProviderFactory routes view model creation through Hilt's fragment factory.
 * The fields contextWrapper, hiltFlag, injected and cachedComponentManager are shared by these
 * methods, and the component manager is created lazily under componentLock.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter;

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

/** Hilt base of the delivery filter dialog: wraps its context and injects it once on attach. */
public abstract class HiltBottomSheet extends LegacyBottomSheetDialog implements GeneratedComponentManagerHolder {
    /**
     * Built once by ensureContextWrapper and reused afterwards; once set it is never replaced.
     */
    public ContextWrapper contextWrapper;
    /**
     * Declared volatile so the double-checked lock in componentManager publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager cachedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Set together with contextWrapper from FragmentGetContextFix; while it is false, getContext
     * returns null whenever the base context is null.
     */
    public boolean hiltFlag;
    /**
     * Guards injection, because both onAttach overloads can run for one attach and each tries to
     * inject.
     */
    public boolean injected = false;

    /**
     * Only the first call computes both fields; later calls do nothing, so the flag keeps the
     * value read from the context seen at that first call.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag false, returns null instead of building a wrapper
        // around a missing context.
        if (super.getContext() == null && !this.hiltFlag) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The flag is set before inject, so a repeated or nested attach skips a second injection.
        if (!this.injected) {
            this.injected = true;
            ((BottomSheetInjector) generatedComponent()).inject((DeliveryFilterDialog) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a wrapped context so views inflated here can reach this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unlocked read is the fast path, and the second check inside
        // the lock stops two threads from each creating a manager.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails the state check when an earlier attach built a wrapper whose activity is not this
        // one, for example an instance kept alive and reattached to a new activity.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((BottomSheetInjector) generatedComponent()).inject((DeliveryFilterDialog) this);
        }
    }
}
