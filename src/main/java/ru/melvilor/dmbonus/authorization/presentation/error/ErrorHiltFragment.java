/*
 * Hilt base class for AuthErrorFragment. Each instance lazily gets one FragmentComponentManager,
 * and its component is cast to ErrorFragmentInjector to inject the subclass once. Either onAttach
 * overload first wraps the host context through ensureComponentContext, then injects only if the
 * injected flag is still clear. getContext returns that wrapper, and inflaters are cloned into a
 * fragment-bound wrapper. Views inflated here and default view models therefore resolve through
 * this fragment's component.
 */
package ru.melvilor.dmbonus.authorization.presentation.error;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class ErrorHiltFragment extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Built on the first attach and then kept, which lets onAttach(Activity) compare a re-attach
     * against the first host.
     */
    public android.content.ContextWrapper componentContext;
    /**
     * Only ensureComponentContext sets this, so it cannot be true while componentContext is still
     * null.
     */
    public boolean contextReady;
    /**
     * Volatile so the lock-free read in componentManager sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    /**
     * Guards injection so it runs at most once per instance across both attach overloads and any
     * re-attach.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentContext;
        // A missing wrapper means a first attach; otherwise the wrapper's activity must equal the
        // new one or checkState fails.
        boolean sameActivity = contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            // The flag is set before injecting, so a nested onAttach call during injection does
            // not inject twice.
            this.injected = true;
            ((ErrorFragmentInjector) generatedComponent()).injectErrorFragment((AuthErrorFragment) this);
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking keeps to one manager per fragment even if two threads call here
        // at once.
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
        // Example: after detach, super.getContext() is null; contextReady false yields null, while
        // true yields the wrapper from the last attach.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context bound to this fragment's component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((ErrorFragmentInjector) generatedComponent()).injectErrorFragment((AuthErrorFragment) this);
        }
    }

    // Wraps the host context once, on first attach.
    public final void ensureComponentContext() {
        android.content.ContextWrapper contextWrapper;
        // Skips when a wrapper exists, so repeated attach calls reuse the first host's wrapper.
        if (this.componentContext == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentContext = contextWrapper;
            // Computed once with the wrapper; getContext reads it to decide what a detached
            // fragment returns.
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default is passed in so Hilt's factory can wrap it.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
