/*
 * Hilt base class for the TermsFragment bottom sheet dialog. It keeps one lazily built
 * FragmentComponentManager per instance, and its component is cast to TermsDialogInjector. On the
 * first attach, the host context is wrapped once and the dialog's dependencies are injected,
 * guarded by the injected flag. getContext and onGetLayoutInflater hand out fragment-bound
 * wrappers. The default view model factory comes from Hilt and wraps the superclass factory.
 */
package ru.melvilor.dmbonus.authorization.presentation.terms;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

public abstract class TermsHiltDialogFragment extends BaseBottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Built once in ensureComponentContext and reused across attaches.
     */
    public android.content.ContextWrapper componentContext;
    /**
     * Only true after the wrapper exists; controls what getContext returns once detached.
     */
    public boolean contextReady;
    /**
     * Volatile so threads that skip the lock see a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    /**
     * Keeps injectTermsDialog to one call per dialog instance.
     */
    public boolean injected = false;

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking: a cheap read when already set, and a locked recheck otherwise.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Example: a dialog never attached has contextReady false and no host, so this returns
        // null.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated for the sheet get a context bound to this dialog's component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // The flag is set before injecting, so the other overload or a re-attach skips injection.
        if (!this.injected) {
            this.injected = true;
            ((TermsDialogInjector) generatedComponent()).injectTermsDialog((TermsFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentContext;
        // The stored wrapper's activity must match on re-attach, otherwise checkState fails.
        boolean sameActivity = contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((TermsDialogInjector) generatedComponent()).injectTermsDialog((TermsFragment) this);
        }
    }

    // Wraps the host context once, on first attach.
    public final void ensureComponentContext() {
        android.content.ContextWrapper contextWrapper;
        // Later calls keep the first wrapper and leave contextReady unchanged.
        if (this.componentContext == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentContext = contextWrapper;
            // Read at wrap time from the host context and consulted by getContext after detach.
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is passed to Hilt's factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
