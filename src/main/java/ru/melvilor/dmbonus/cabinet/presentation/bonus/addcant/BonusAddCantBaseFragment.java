/*
 * Hilt plumbing for BonusAddCantFragment on top of BaseScreenFragment. A lazily created
 * FragmentComponentManager backs generatedComponent. The host Context is wrapped once so that
 * getContext and layout inflation expose the fragment component. Attach casts the component to
 * AddCantInjector and injects the fragment. The wrapper and the injected fields both depend on an
 * onAttach call happening first.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.addcant;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class BonusAddCantBaseFragment extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Marked volatile so the unlocked first check in componentManager never sees a half-built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;
    public ContextWrapper contextWrapper;
    /**
     * Taken from Hilt's flag when the wrapper is built. If it is set, getContext returns the
     * wrapper even once the fragment context is null.
     */
    public boolean disableGetContextFix;

    public BonusAddCantBaseFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // While detached this normally yields null instead of the wrapper kept from an earlier
        // attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is layered over the superclass default, so view models requested through
        // this fragment go through Hilt first.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();

        // The unchecked cast requires the concrete subclass to be BonusAddCantFragment.
        if (!injected) {
            injected = true;
            ((AddCantInjector) generatedComponent()).inject((BonusAddCantFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapped context, so views inflated here resolve against the fragment
        // component rather than the activity's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        // The wrapper is built only on the first call. A fragment reattached to another activity
        // would therefore keep the old one, which onAttach(Activity) rejects.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureContextWrapper();

        if (!injected) {
            injected = true;
            ((AddCantInjector) generatedComponent()).inject((BonusAddCantFragment) this);
        }
    }
}
