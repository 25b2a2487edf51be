/*
 * Hilt support for the cancellation confirmation sheet, kept in fields that every method shares.
 * componentManager is created under a lock on first use and backs generatedComponent.
 * componentContext and disableGetContextFix are set together on the first attach, and injected
 * guards the single call to injectOrderConfirmingCancellationBottomSheet. getContext returns null
 * until the fragment is attached, unless the fix flag is off. The inflater and the ViewModel
 * factory both go through Hilt helpers bound to this fragment.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderconfirmingcancellationbottomsheet;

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

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

/**
 * Hilt base for ConfirmingCancellationBottomSheet. It holds the component, wraps the context and
 * injects on first attach. Any instance that is not an OrderConfirmingCancellationBottomSheet makes the
 * injection cast throw.
 */
public abstract class ConfirmingCancellationBottomSheetBase
    extends BaseBottomSheetDialogFragment
    implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The volatile field makes the unlocked fast path see a fully constructed manager. The
        // re-check under the lock keeps two threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Context getContext() {
        // With no base context, null is returned unless the fix was read as disabled; in that case
        // the previously built wrapper is handed back.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the cloned inflater get a context wrapper that refers to this
        // fragment, not only to the host activity.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This must follow super.onAttach so that super.getContext() is the host context when the
        // wrapper is built.
        initializeComponentContext();
        if (!injected) {
            // The flag is raised before the injector call, so a second onAttach, or a retry after
            // an injection failure, never injects again.
            injected = true;
            ConfirmingCancellationBottomSheetInjector injector = ((ConfirmingCancellationBottomSheetInjector) generatedComponent());
            injector.injectOrderConfirmingCancellationBottomSheet((OrderConfirmingCancellationBottomSheet) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A first attach passes because the wrapper is still null. A later attach to a different
        // activity than the one inside the stored wrapper fails with the message below.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ConfirmingCancellationBottomSheetInjector injector = ((ConfirmingCancellationBottomSheetInjector) generatedComponent());
            injector.injectOrderConfirmingCancellationBottomSheet((OrderConfirmingCancellationBottomSheet) this);
        }
    }

    public final void initializeComponentContext() {
        // The wrapper and the fix flag are written only when the wrapper is null, so both keep
        // their first-attach values.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is wrapped by Hilt's fragment factory, which can build
        // Hilt view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
