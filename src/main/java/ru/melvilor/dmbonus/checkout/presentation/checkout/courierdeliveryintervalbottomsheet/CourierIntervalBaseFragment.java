/*
 * Connects the stateful courier interval screen to Hilt, typed by a UIState that must be a
 * UiStatusHolder. The component manager is created on first use behind a lock, and the context
 * wrapper and the getContext fix flag are created once, from the host context, at first attach.
 * Either attach callback injects fields into the concrete CourierDeliveryIntervalBottomSheet, and
 * the injected flag keeps that to a single time. getViewModel returns the subclass's
 * providePresenter result, so the view model used by the base state fragment comes from the
 * subclass.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet;

import org.jetbrains.annotations.NotNull;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class CourierIntervalBaseFragment<UIState extends ru.melvilor.dmbonus.basepresentation.UiStatusHolder> extends ru.melvilor.dmbonus.basepresentation.BaseStateFragment<UIState> implements GeneratedComponentManagerHolder {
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
        // A null super context means the fragment is detached; null is returned then, unless the
        // flag read at first attach disables the fix.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @java.lang.Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is passed in as the delegate that Hilt's factory uses for
        // view models it does not provide itself.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @NotNull
    @java.lang.Override
    public ru.melvilor.dmbonus.basepresentation.DelegatingViewModel getViewModel() {
        // Returns whatever the subclass presenter is, with no caching or null check here.
        return providePresenter();
    }

    /**
     * Lazily creates {@link #componentContext}.
     */
    public final void initComponentContext() {
        // The wrapper and the flag are created together and only once, so neither changes after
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
            // Throws ClassCastException unless this is a CourierDeliveryIntervalBottomSheet and
            // the component implements CourierIntervalFragmentInjector.
            ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierDeliveryIntervalBottomSheet owner = (ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierDeliveryIntervalBottomSheet) this;
            ((ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierIntervalFragmentInjector) generatedComponent()).injectFragment(owner);
        }
    }

    @java.lang.Override
    public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is built around the inflater on every call, so views inflated through it
        // get a context tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    @java.lang.Override
    public final FragmentComponentManager componentManager() {
        // The volatile field plus the second check inside the lock give at most one manager per
        // fragment, even under concurrent first calls.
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
        // Throws IllegalStateException if a second attach brings a different activity, because the
        // wrapper from the first attach is never rebuilt.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierDeliveryIntervalBottomSheet owner = (ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierDeliveryIntervalBottomSheet) this;
            ((ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierIntervalFragmentInjector) generatedComponent()).injectFragment(owner);
        }
    }
}
