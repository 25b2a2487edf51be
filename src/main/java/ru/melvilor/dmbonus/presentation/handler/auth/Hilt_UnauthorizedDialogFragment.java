/*
 * Connects UnauthorizedDialogFragment to Hilt. On attach it builds a context wrapper once, then
 * runs the injector at most once, using a component from a lazily created
 * FragmentComponentManager. getContext, the layout inflater and the default view model factory all
 * go through that component, so views and view models made for the dialog get their dependencies
 * from it.
 */
package ru.melvilor.dmbonus.presentation.handler.auth;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_UnauthorizedDialogFragment extends DialogFragment implements kv.b_2 {
    /**
     * Read from the host context when the wrapper is first built. When true, getContext returns
     * the cached wrapper even after the superclass context is gone.
     */
    private boolean disableGetContextFix;
    private boolean injected;
    private ContextWrapper componentContext;

    /**
     * Volatile so that the double-checked creation in getComponentManager hands a fully built
     * manager to threads that skip the lock.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock;

    public Hilt_UnauthorizedDialogFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    public Hilt_UnauthorizedDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.componentContext;
        // The condition holds on first attach, when no wrapper exists yet, or when the wrapper's
        // activity is the one now attaching. The message names retained fragments as the case that
        // breaks it.
        h0.b_2.a(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper; later calls keep it even if the superclass
        // context changes.
        if (this.componentContext == null) {
            Context base = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(base, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public kv.b_2 componentManager() {
        return this.getComponentManager();
    }

    public final FragmentComponentManager getComponentManager() {
        // The unlocked read skips the lock once the manager exists. The second check under the
        // lock stops two threads from each creating one.
        if (this.componentManager == null) {
            Object object = this.componentManagerLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public Context getContext() {
        // disableGetContextFix stays false until a wrapper is built. While it is false, null is
        // returned whenever the superclass has no context, as after detach, instead of a stale
        // wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Rewraps the superclass inflater with this fragment, so views inflated for the dialog get
        // a context tied to its component.
        return LayoutInflater.from((FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this)));
    }

    public void inject() {
        // Both onAttach overloads call this, and the flag is never cleared, so injection runs once
        // per instance.
        if (!this.injected) {
            this.injected = true;
            UnauthorizedDialogFragment_GeneratedInjector injector = (UnauthorizedDialogFragment_GeneratedInjector)this.generatedComponent();
            // The class is abstract, and this cast requires the concrete instance to be an
            // UnauthorizedDialogFragment; otherwise ClassCastException is thrown.
            UnauthorizedDialogFragment unauthorizedDialogFragment = (UnauthorizedDialogFragment) this;

            injector.injectUnauthorizedDialogFragment(unauthorizedDialogFragment);
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that view models bound through Hilt are built from this
        // fragment's component, while the wrapped factory handles the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
