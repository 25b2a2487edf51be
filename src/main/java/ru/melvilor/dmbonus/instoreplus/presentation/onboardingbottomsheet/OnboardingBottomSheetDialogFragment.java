/*
 * Wires Hilt injection into the onboarding bottom sheet, which is built on
 * LegacyBottomSheetDialog. componentManager() lazily creates a FragmentComponentManager, and its
 * component is cast to OnboardingBottomSheetComponent to inject the concrete
 * InstorePlusOnboardingBottomSheet. Both onAttach overrides build a context wrapper and inject,
 * and a flag keeps injection to one run. getContext and onGetLayoutInflater then hand out that
 * wrapper, and the view model factory goes through Hilt's fragment factory.
 */
package ru.melvilor.dmbonus.instoreplus.presentation.onboardingbottomsheet;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog;

public abstract class OnboardingBottomSheetDialogFragment extends LegacyBottomSheetDialog implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Holds the result of isFragmentGetContextFixDisabled, read when the wrapper is built;
     * getContext uses it to decide whether to return null before attach.
     */
    public boolean contextFixEnabled;
    public android.content.ContextWrapper fragmentContextWrapper;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (this.fragmentContextWrapper == null) {
            this.fragmentContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((OnboardingBottomSheetComponent) generatedComponent()).inject((InstorePlusOnboardingBottomSheet) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a context wrapper so views inflated for this sheet carry a
        // context that leads back to the fragment.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextFixEnabled) {
            return null;
        }
        ensureContextWrapper();
        return this.fragmentContextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        android.content.ContextWrapper contextWrapper = this.fragmentContextWrapper;
        if (contextWrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        // Suppose the wrapper was built while attached to activity A and this call brings activity
        // B: sameActivity is then false, and this check fails with the message.
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((OnboardingBottomSheetComponent) generatedComponent()).inject((InstorePlusOnboardingBottomSheet) this);
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            // The lock and the second null check stop two threads from each creating a manager;
            // once one exists, the first check skips locking.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
}
