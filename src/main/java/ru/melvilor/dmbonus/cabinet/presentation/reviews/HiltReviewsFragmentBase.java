/*
 * Connects Hilt dependency injection to the pending reviews fragment. The component manager is
 * created lazily with double-checked locking. The first attach wraps the context and injects the
 * fragment through ReviewsFragmentInjector. After that, getContext, inflation and view-model
 * creation all use the wrapped context or Hilt. The subclass must be a PendingReviewsFragment,
 * which injection casts this to.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class HiltReviewsFragmentBase extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Component-aware context; it stays null until attach builds it, and it is kept for the
     * fragment's life.
     */
    public android.content.ContextWrapper componentContext;
    /**
     * From Hilt's getContext-fix flag; when true, getContext keeps the wrapper after the super
     * context is cleared.
     */
    public boolean contextInjected;
    /**
     * Volatile so that a manager assigned inside the lock is fully visible to threads that read it
     * without locking.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerField;
    public final Object componentLock = new Object();
    /**
     * Guards injection across both onAttach overloads so the fields are set only once.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null before the first attach rather than wrapping a null context.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContextInitialized();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the platform default factory to Hilt and uses the factory Hilt returns for this
        // fragment's view models.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        // Super runs first so that super.getContext is ready for the wrapper.
        super.onAttach(context);
        ensureContextInitialized();
        if (!this.injected) {
            this.injected = true;
            ((ReviewsFragmentInjector) generatedComponent()).inject((PendingReviewsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater clone carries a component wrapper, so views inflated here resolve to this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureContextInitialized() {
        // Built on the first call only; onAttach(Activity) compares against this first wrapper.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManagerField == null) {
            // Locks only while the manager is still null, then checks again so only one instance
            // is created.
            synchronized (this.componentLock) {
                if (this.componentManagerField == null) {
                    this.componentManagerField = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerField;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentContext;
        // Rejects a second attach to a different activity than the one the current wrapper was
        // made for.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextInitialized();
        if (!this.injected) {
            this.injected = true;
            ((ReviewsFragmentInjector) generatedComponent()).inject((PendingReviewsFragment) this);
        }
    }
}
