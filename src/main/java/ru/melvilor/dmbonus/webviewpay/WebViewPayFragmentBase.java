/*
 * Gives the payment WebView fragment Hilt injection: a component manager created on first use, a
 * Hilt context wrapper made once per instance, and a single inject call through
 * WebViewPayInjector. onAttach checks the activity, then prepares the wrapper, then injects, in
 * that order. getContext and onGetLayoutInflater hand out the wrapper so dependencies can be
 * resolved from this fragment. The subclass must be WebViewPayFragment and the component must
 * implement WebViewPayInjector, or the casts in onAttach throw ClassCastException.
 */
package ru.melvilor.dmbonus.webviewpay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class WebViewPayFragmentBase extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    public final Object componentLock;
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Guards the inject call. The androidx onAttach(Context) can also trigger onAttach(Activity),
     * so without this flag the fragment could be injected twice in one attach.
     */
    public boolean injected;

    public WebViewPayFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The fast path reads the volatile field without locking. Only the first callers take
        // componentLock, and the inner check makes sure exactly one FragmentComponentManager is
        // assigned.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to Hilt's fragment factory and passes the default factory along, so Hilt can
        // build view models and non-Hilt view models still get a factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails with IllegalStateException if this instance already has a wrapper that belongs to
        // another activity, which happens when one fragment object is attached to two activities.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((WebViewPayInjector) generatedComponent()).inject((WebViewPayFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((WebViewPayInjector) generatedComponent()).inject((WebViewPayFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater;
        inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a context wrapper bound to this fragment, so Hilt-aware views
        // inflated here can reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Example: when the fragment is detached and the flag is false, this returns null.
        // Otherwise it returns the wrapper, creating it first if needed.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        // The wrapper is created and the fix flag read only once. Both come from the framework
        // context available at that first call.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
