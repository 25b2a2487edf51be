/*
 * Gives the successfully-sent-review fragment a Hilt component. One FragmentComponentManager is
 * created lazily, and the host context and layout inflater are wrapped so lookups and inflated
 * views resolve through it. Default ViewModel creation goes through Hilt's fragment factory. The
 * first attach, through either onAttach overload, caches the wrapped context and injects the
 * concrete SuccessfullySentReviewFragment. These fields hold state across lifecycle calls, so the
 * subclass must be a SuccessfullySentReviewFragment and stay bound to one activity instance.
 */
package ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview;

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

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class SuccessfullySentReviewBaseFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    /**
     * Set once by ensureContextWrapper; getContext keeps returning it afterwards, detached or not.
     */
    public ContextWrapper componentContext;
    /**
     * Still false before the first wrapper exists, so getContext returns null while the host
     * context is null before the first attach.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so the check outside the lock in componentManager never sees a half-built manager.
     */
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object fragmentComponentManagerLock = new Object();
    public boolean inject = false;

    @Override
    public final Object generatedComponent() {
        // Delegates through componentManager, so repeated calls reach the same component.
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
        // Supplies the fragment's own default factory to Hilt as the delegate, so ViewModel
        // requests go through the Hilt fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Does its work only the first time; after that the wrapper and the flag read with it stay
     * fixed, even across a re-attach.
     */
    public final void ensureContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check makes the common path lock-free, and the inner
        // check keeps two threads from creating separate managers.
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
        // This flag is shared with the other onAttach overload, so the injector is called by
        // whichever overload runs first.
        if (!this.inject) {
            this.inject = true;
            ((SuccessfullySentReviewInjector) generatedComponent()).injectSuccessfullySentReview((SuccessfullySentReviewFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with the wrapped context lets inflated views reach the component
        // instead of just the host context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The check passes on the first attach, when the wrapper is null; after that it throws
        // IllegalStateException if the wrapper's activity is not the same instance as the new one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.inject) {
            this.inject = true;
            ((SuccessfullySentReviewInjector) generatedComponent()).injectSuccessfullySentReview((SuccessfullySentReviewFragment) this);
        }
    }
}
