/*
 * Hilt base for the customization bottom sheet dialog. It wraps the host context with
 * FragmentComponentManager, builds one component manager on first use, and injects the sheet
 * through CustomizationInjector the first time it attaches. Each onAttach overload sets up the
 * context wrapper first and then checks the injected flag, so dependencies are filled once per
 * instance. getContext, the layout inflater and the default view model factory are all routed
 * through Hilt wrappers tied to this sheet's component.
 */
package ru.melvilor.dmbonus.catalog.presentation.customization;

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

import ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog;

public abstract class HiltCustomizationBottomSheet extends LegacyBottomSheetDialog implements GeneratedComponentManagerHolder {
    /**
     * Created once by initContextWrapper; getContext hands this wrapper out in place of the host
     * context.
     */
    public ContextWrapper baseContext;
    /**
     * volatile lets the lock-free first check in componentManager see a manager that has been
     * fully constructed.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Holds the result of isFragmentGetContextFixDisabled. When it is true, getContext keeps
     * returning the wrapper after the host context is gone.
     */
    public boolean contextWrapperDeprecated;
    public final Object componentManagerLock = new Object();
    /**
     * Prevents a second injection when the sheet attaches again.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null while detached unless the flag is true. The flag becomes true only after
        // baseContext has been built, so that path returns the existing wrapper.
        if (super.getContext() == null && !this.contextWrapperDeprecated) {
            return null;
        }
        initContextWrapper();
        return this.baseContext;
    }

    public final void initContextWrapper() {
        // The wrapper and the flag are computed only while baseContext is null, so both reflect
        // the first host context seen.
        if (this.baseContext == null) {
            this.baseContext = (ContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperDeprecated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Layers Hilt's factory over the superclass factory, which is passed in as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: once the manager exists, calls skip the lock, and the re-check
        // inside the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a context wrapper bound to this sheet, so views it inflates can
        // reach the sheet's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Builds the wrapper before the injected check, so every attach has a wrapper even when
        // inject is skipped.
        initContextWrapper();
        if (this.injected) {
            return;
        }
        // The flag is set before inject runs. The cast that follows requires this instance to be a
        // CustomizationBottomSheetFragment.
        this.injected = true;
        ((CustomizationInjector) generatedComponent()).inject((CustomizationBottomSheetFragment) this);
    }

    @Override
    public final void onAttach(Activity activity) {
        // Stays true on the first attach, because no wrapper exists yet to compare with.
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // A wrapper from an earlier attach must resolve to the same activity. A different activity
        // makes checkState throw with the message below.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((CustomizationInjector) generatedComponent()).inject((CustomizationBottomSheetFragment) this);
    }
}
