/*
 * Connects the cart error screen fragment to Hilt. It builds the component manager on first use,
 * wraps the host context so lookups pass through this fragment's component, and injects fields
 * into the concrete CartErrorFragment on attach. Both attach callbacks and getContext go through
 * initComponentContext, which sets the context wrapper and the fix flag together, once. The
 * injected flag lets only the first attach callback to run perform injection. The class casts
 * itself to CartErrorFragment, so that subclass must be the one instantiated.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.carterror;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class CartErrorBaseFragment extends ru.melvilor.dmbonus.basepresentation.BaseScreenFragment implements GeneratedComponentManagerHolder {
    /**
     * Lock guarding the lazy creation of the component manager.
     */
    public final Object componentManagerLock = new Object();

    /**
     * The lazily created component manager.
     */
    public volatile FragmentComponentManager componentManagerCache;

    /**
     * Context wrapper handed out by {@link #getContext()}.
     */
    public ContextWrapper componentContext;

    /**
     * When set, {@link #getContext()} returns the wrapper even if the fragment has no context.
     */
    public boolean disableGetContextFix;

    /**
     * Indicates whether this Hilt Fragment has had field injection completed.
     */
    public boolean injected = false;

    @java.lang.Override
    public final java.lang.Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @java.lang.Override
    public final android.content.Context getContext() {
        // While detached, super.getContext() is null, so this returns null unless the flag read at
        // first attach disables the fix.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @java.lang.Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the superclass factory as its delegate, so view models that Hilt
        // does not handle are still created by it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @java.lang.Override
    public final void onAttach(android.content.Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            // Throws ClassCastException if this is not a CartErrorFragment or if the component
            // does not implement CartErrorFragmentInjector.
            ru.melvilor.dmbonus.checkout.presentation.checkout.carterror.CartErrorFragment owner = (ru.melvilor.dmbonus.checkout.presentation.checkout.carterror.CartErrorFragment) this;
            ((ru.melvilor.dmbonus.checkout.presentation.checkout.carterror.CartErrorFragmentInjector) generatedComponent()).injectFragment(owner);
        }
    }

    @java.lang.Override
    public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater around a new wrapper tied to this fragment, so views
        // inflated through it get a context that leads back here.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Lazily creates {@link #componentContext}.
     */
    public final void initComponentContext() {
        // Both fields are written only while the wrapper is null, so a later host context is never
        // picked up.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    @java.lang.Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking; the volatile cache makes the unlocked first read see a fully
        // built manager.
        if (componentManagerCache == null) {
            synchronized (componentManagerLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerCache;
    }

    @java.lang.Override
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if the fragment is reattached to another activity, because
        // the wrapper made at first attach still points to the old one.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            ru.melvilor.dmbonus.checkout.presentation.checkout.carterror.CartErrorFragment owner = (ru.melvilor.dmbonus.checkout.presentation.checkout.carterror.CartErrorFragment) this;
            ((ru.melvilor.dmbonus.checkout.presentation.checkout.carterror.CartErrorFragmentInjector) generatedComponent()).injectFragment(owner);
        }
    }
}
