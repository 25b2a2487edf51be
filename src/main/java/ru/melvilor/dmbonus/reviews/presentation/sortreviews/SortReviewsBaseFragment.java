/*
 * Gives the sort-reviews bottom sheet a Hilt component. It lazily creates one
 * FragmentComponentManager and wraps the host context and the layout inflater so lookups and
 * inflated views resolve through that component. Default ViewModel creation goes through Hilt's
 * fragment factory. On the first attach, by either onAttach overload, the wrapped context is
 * cached and the concrete SortReviewsBottomSheet is injected. Subclasses must be a
 * SortReviewsBottomSheet and must not be re-attached to another activity instance.
 */
package ru.melvilor.dmbonus.reviews.presentation.sortreviews;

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

public abstract class SortReviewsBaseFragment extends LegacyBottomSheetDialog implements GeneratedComponentManagerHolder {
    /**
     * Made once in ensureContextWrapper, then returned by getContext for the rest of the sheet's
     * life, even when detached.
     */
    public ContextWrapper componentContext;
    /**
     * Holds false until the first wrapper is made, so before the first attach a null host context
     * makes getContext return null.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so the lock-free read in componentManager sees the manager only once it is fully
     * constructed.
     */
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object fragmentComponentManagerLock = new Object();
    public boolean inject = false;

    @Override
    public final Object generatedComponent() {
        // Calls componentManager each time, so the same component is returned to all callers.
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
        // Gives Hilt the sheet's own default factory as the delegate, so ViewModel requests go
        // through the Hilt fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Does nothing once a wrapper exists, so the first wrapper and its flag reading survive any
     * later attach.
     */
    public final void ensureContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer test skips synchronization after creation, and the
        // inner test keeps a racing thread from making a second manager.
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
        // Both attach overloads read and set this flag, so the injector is called only by the
        // first of them to run.
        if (!this.inject) {
            this.inject = true;
            ((SortReviewsInjector) generatedComponent()).injectSortReviews((SortReviewsBottomSheet) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The clone uses the wrapped context, so views inflated by this sheet see the component
        // context rather than the host alone.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes on the first attach while the wrapper is null; on any later attach it throws
        // IllegalStateException unless the wrapper's activity is the identical instance.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.inject) {
            this.inject = true;
            ((SortReviewsInjector) generatedComponent()).injectSortReviews((SortReviewsBottomSheet) this);
        }
    }
}
