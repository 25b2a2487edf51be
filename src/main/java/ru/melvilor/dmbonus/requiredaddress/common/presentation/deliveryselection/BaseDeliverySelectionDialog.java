/*
 * Connects a bottom-sheet dialog fragment to Hilt injection. A lazily created
 * FragmentComponentManager provides the component. The first onAttach wraps the host context and
 * injects the DeliverySelectionFragment subclass through DeliverySelectionInjector. getContext and
 * the layout inflater expose contexts wrapped for this fragment, and view models come through
 * Hilt's factory. The injected flag and the cached wrapper keep both steps to once per instance.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

/** Hilt base that injects {@link DeliverySelectionFragment} once it is attached. */
public abstract class BaseDeliverySelectionDialog extends BaseBottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Set when the wrapper is first built; when true, getContext returns the wrapper even once the
     * parent context is null.
     */
    public boolean disableGetContext;
    /**
     * Written at most once by componentManager(); volatile so an unlocked read sees a fully
     * constructed manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager = null;
    public final Object componentManagerLock = new Object();
    /**
     * Never reset, so a re-attached dialog is not injected twice.
     */
    public boolean injected = false;
    /**
     * Built once and then kept; onAttach(Activity) checks that a later activity matches it.
     */
    public android.content.ContextWrapper componentContext = null;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // While unattached this returns null unless disableGetContext is true. A true flag implies
        // the wrapper already exists, so that wrapper is returned.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's fragment factory so view models obtained here can be
        // injected.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Does nothing once the wrapper exists. The first call builds it from the parent context and
     * reads the flag from that same context.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The first onAttach overload to run performs injection; any later call stops here.
        if (this.injected) {
            return;
        }
        // The cast requires the concrete class to be DeliverySelectionFragment and the component
        // to implement DeliverySelectionInjector, or attach throws ClassCastException.
        this.injected = true;
        ((DeliverySelectionInjector) generatedComponent()).inject((DeliverySelectionFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone uses a wrapper bound to this fragment, so views inflated for the sheet can
        // reach its component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentContext;
        // Throws IllegalStateException if the cached wrapper belongs to another activity, because
        // the wrapper is never rebuilt and would keep the old one.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((DeliverySelectionInjector) generatedComponent()).inject((DeliverySelectionFragment) this);
    }
}
