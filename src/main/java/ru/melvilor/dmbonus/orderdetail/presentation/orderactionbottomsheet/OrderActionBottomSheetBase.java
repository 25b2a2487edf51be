/*
 * Gives the order action bottom sheet its Hilt wiring. A component manager built on first use
 * supplies the generated component, which is cast to OrderActionBottomSheetInjector and used once
 * during attach to inject the concrete OrderActionBottomSheet. getContext and the layout inflater
 * both hand out wrappers tied to this fragment, and the default ViewModel factory is routed
 * through Hilt. componentContext and disableGetContextFix are set together on the first attach,
 * and every later context lookup depends on them.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderactionbottomsheet;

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

public abstract class OrderActionBottomSheetBase
    extends BaseBottomSheetDialogFragment
    implements GeneratedComponentManagerHolder {
    /**
     * Set once, on the first attach, and kept across later attaches of the same instance.
     */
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
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check stops two racing threads from each creating one.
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
        // Before attach or after detach the base context is null. Unless the fix is disabled, null
        // is returned here instead of the cached wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This comes after super.onAttach, so the base context is already set when it is wrapped.
        initializeComponentContext();
        if (!injected) {
            // The flag is set before injecting, so injection runs at most once per instance, even
            // when both onAttach overloads run or the injector throws.
            injected = true;
            OrderActionBottomSheetInjector injector = ((OrderActionBottomSheetInjector) generatedComponent());
            injector.injectOrderActionBottomSheet((OrderActionBottomSheet) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A fresh fragment passes because its wrapper is null. A re-attach passes only when the
        // new activity is the one the stored wrapper was built on.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            OrderActionBottomSheetInjector injector = ((OrderActionBottomSheetInjector) generatedComponent());
            injector.injectOrderActionBottomSheet((OrderActionBottomSheet) this);
        }
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
