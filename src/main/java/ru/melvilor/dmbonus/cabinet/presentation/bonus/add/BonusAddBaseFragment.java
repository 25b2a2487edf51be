/*
 * Hilt wiring for BonusAddInputFragment on top of LegacyBottomSheetDialog. One
 * FragmentComponentManager is built lazily and backs generatedComponent. The host Context is
 * wrapped once so that getContext and inflated views both reach the fragment's component. On
 * attach, the component is cast to BonusAddInjector to inject the fragment. Nothing injected is
 * usable until an onAttach overload has run, and the injected flag keeps injection to a single run
 * per instance.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.add;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog;

public abstract class BonusAddBaseFragment extends LegacyBottomSheetDialog implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * It is set once under componentLock and read without the lock, so volatile is what lets the
     * double-checked read in componentManager see a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;
    public ContextWrapper contextWrapper;
    /**
     * ensureContextWrapper copies this from Hilt's flag. When it is true, getContext keeps
     * returning the wrapper even after the fragment's own context is null.
     */
    public boolean disableGetContextFix;

    public BonusAddBaseFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // While detached this yields null rather than the wrapper left over from the last attach,
        // unless the flag turned that off.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Only the first call builds the wrapper, and later calls keep it. That is why
            // onAttach(Activity) requires a reattach to target the same activity.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();

        // The unchecked cast assumes the concrete subclass is BonusAddInputFragment; any other
        // subclass fails here with ClassCastException.
        if (!injected) {
            injected = true;
            ((BonusAddInjector) generatedComponent()).inject((BonusAddInputFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapped context lets views inflated for this fragment look
        // up bindings in the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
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
            ((BonusAddInjector) generatedComponent()).inject((BonusAddInputFragment) this);
        }
    }
}
