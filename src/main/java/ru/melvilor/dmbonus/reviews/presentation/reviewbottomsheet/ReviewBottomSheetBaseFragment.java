/*
 * Gives the write-review bottom sheet a Hilt component. It lazily creates a single
 * FragmentComponentManager and wraps both the host context and the layout inflater so that lookups
 * and inflated views resolve through it. Default ViewModel creation is routed through Hilt's
 * fragment factory. The first attach, by either onAttach overload, caches the wrapped context and
 * injects the concrete WriteReviewBottomSheet. Any subclass must therefore be a
 * WriteReviewBottomSheet and must not move to a different activity instance.
 */
package ru.melvilor.dmbonus.reviews.presentation.reviewbottomsheet;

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

public abstract class ReviewBottomSheetBaseFragment extends LegacyBottomSheetDialog implements GeneratedComponentManagerHolder {
    /**
     * Built once by ensureContextWrapper and then handed out by getContext, including after the
     * sheet detaches.
     */
    public ContextWrapper componentContext;
    /**
     * False until the first wrapper is created, so before the first attach a null host context
     * makes getContext return null.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so a manager published inside the lock is seen whole by the unlocked check in
     * componentManager.
     */
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object fragmentComponentManagerLock = new Object();
    public boolean inject = false;

    @Override
    public final Object generatedComponent() {
        // Always reached through componentManager, so all callers share the component of the
        // single manager.
        return componentManager().generatedComponent();
    }

    // A detached fragment has no context unless the get-context fix is disabled.
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the sheet's own default factory to Hilt as the delegate, so ViewModel requests go
        // through the Hilt fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Runs its body only while no wrapper exists; later calls keep the first wrapper and the flag
     * value read alongside it.
     */
    public final void ensureContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the first null test avoids the lock after creation, and the
        // second keeps concurrent callers from building two managers.
        if (this.fragmentComponentManager == null) {
            synchronized (this.fragmentComponentManagerLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager;
    }

    // Members are injected only on the first attach.
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Shared by both attach overloads, so only the first one to run calls the injector.
        if (!this.inject) {
            this.inject = true;
            ((ReviewBottomSheetInjector) generatedComponent()).injectReviewBottomSheet((WriteReviewBottomSheet) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the wrapped context, so inflated views reach the component
        // rather than only the host context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The first attach passes because the wrapper is still null; any later attach throws
        // IllegalStateException unless the wrapper's activity is the very same instance.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.inject) {
            this.inject = true;
            ((ReviewBottomSheetInjector) generatedComponent()).injectReviewBottomSheet((WriteReviewBottomSheet) this);
        }
    }
}
