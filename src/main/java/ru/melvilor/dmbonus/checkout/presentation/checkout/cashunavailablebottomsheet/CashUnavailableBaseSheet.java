/*
 * Connects the cash-unavailable bottom sheet dialog fragment to Hilt. The component manager is
 * created lazily under a lock, and the context handed out is a wrapper built once from the host
 * context on first attach. Field injection targets the concrete CartCashUnavailableBottomSheet,
 * and whichever attach callback runs first performs it. The injected flag stops the other callback
 * from injecting again. getContext, both onAttach overloads and onGetLayoutInflater depend on
 * initComponentContext having created the wrapper and read the fix flag at attach time.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.cashunavailablebottomsheet;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class CashUnavailableBaseSheet extends ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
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
        // Returns null while detached, unless the flag read at first attach disables the fix; in
        // that case the cached wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @java.lang.Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass default factory and falls back to it for
        // view models it does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Lazily creates {@link #componentContext}.
     */
    public final void initComponentContext() {
        // Runs its body only once per instance, so the wrapper keeps the host context seen at
        // first attach.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @java.lang.Override
    public final void onAttach(android.content.Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            // The cast fails with ClassCastException unless the runtime class is
            // CartCashUnavailableBottomSheet and the component implements
            // CashUnavailableFragmentInjector.
            ru.melvilor.dmbonus.checkout.presentation.checkout.cashunavailablebottomsheet.CartCashUnavailableBottomSheet owner = (ru.melvilor.dmbonus.checkout.presentation.checkout.cashunavailablebottomsheet.CartCashUnavailableBottomSheet) this;
            ((ru.melvilor.dmbonus.checkout.presentation.checkout.cashunavailablebottomsheet.CashUnavailableFragmentInjector) generatedComponent()).injectFragment(owner);
        }
    }

    @java.lang.Override
    public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Builds a new wrapper around the inflater on every call, so inflated views get a context
        // tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    @java.lang.Override
    public final FragmentComponentManager componentManager() {
        // The first check avoids locking once the manager exists; the second stops two threads
        // from both building one.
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
        // Fails with IllegalStateException when reattached to a different activity than the one
        // behind the cached wrapper.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            ru.melvilor.dmbonus.checkout.presentation.checkout.cashunavailablebottomsheet.CartCashUnavailableBottomSheet owner = (ru.melvilor.dmbonus.checkout.presentation.checkout.cashunavailablebottomsheet.CartCashUnavailableBottomSheet) this;
            ((ru.melvilor.dmbonus.checkout.presentation.checkout.cashunavailablebottomsheet.CashUnavailableFragmentInjector) generatedComponent()).injectFragment(owner);
        }
    }
}
