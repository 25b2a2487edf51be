/*
 * Bottom-sheet dialog base that adds Hilt wiring: a lazily created FragmentComponentManager, a
 * ContextWrapper built once from the host context, a Hilt view-model factory, and one-time
 * injection into UpgradeDeliveryDialog on attach. Both onAttach overloads build the wrapper before
 * injecting, and getContext and the layout inflater hand out that wrapper.
 */
package ru.melvilor.dmbonus.mainpage.main.upgrade_delivery;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog;

public abstract class HiltUpgradeDeliveryFragment extends LegacyBottomSheetDialog implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInstance;
    public android.content.ContextWrapper componentContext;
    /**
     * Final so every thread synchronizes on the same monitor during that creation.
     */
    public final Object componentLock = new Object();
    /**
     * Read from FragmentGetContextFix together with the wrapper; when true, getContext returns the
     * wrapper even if the host context is null.
     */
    public boolean hiltFlagEnabled;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking: the component manager is created once on first use
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the inherited factory to Hilt's DefaultViewModelFactories, which returns the
        // factory used for this fragment's view models.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.hiltFlagEnabled) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltFlagEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper currentContext = this.componentContext;
        boolean sameActivity = true;
        // An existing wrapper from an earlier attach must point to this same activity, else
        // checkState fails with the message below.
        if (currentContext != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(currentContext) != activity) {
            sameActivity = false;
        }
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // The injected flag limits injection to the first attach; the cast assumes this object is
        // an UpgradeDeliveryDialog.
        if (!this.injected) {
            this.injected = true;
            ((UpgradeDeliveryInjector) generatedComponent()).injectUpgradeDelivery((UpgradeDeliveryDialog) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((UpgradeDeliveryInjector) generatedComponent()).injectUpgradeDelivery((UpgradeDeliveryDialog) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a wrapper built around it, so views it inflates receive the
        // Hilt-aware context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
