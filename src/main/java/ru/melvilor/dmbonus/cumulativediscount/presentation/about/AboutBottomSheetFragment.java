/*
 * Base for the About cumulative-discount bottom sheet. It wraps the host context so dependency
 * lookups work, builds one FragmentComponentManager on demand, and injects the concrete
 * AboutCumulativeDiscountFragment when it first attaches. Both onAttach overloads call initContext
 * before injecting, and the injected flag turns the second call into a no-op. The same context
 * wrapper feeds getContext and the layout inflater, and the default ViewModel factory is wrapped
 * too, so views and view models created here resolve dependencies through one component.
 */
package ru.melvilor.dmbonus.cumulativediscount.presentation.about;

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

public abstract class AboutBottomSheetFragment extends LegacyBottomSheetDialog implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked locking in componentManager hands other threads a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    public final Object componentManagerLock = new Object();
    public ContextWrapper contextWrapper;
    /**
     * Set once by initContext. When true, getContext keeps returning the cached wrapper even after
     * the base context is gone.
     */
    public boolean disableGetContext;
    /**
     * Guards against injecting twice when both attach overloads run for one attachment.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null while detached, unless an earlier attach recorded the fix as disabled; then
        // the wrapper from that attach is returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Runs only while no wrapper exists, so the first attached context is kept for the fragment's
     * lifetime. Callers invoke it after super.onAttach, so super.getContext already returns the
     * host.
     */
    public final void initContext() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            // The flag is set before injecting, and the cast means only an
            // AboutCumulativeDiscountFragment can attach without a ClassCastException.
            injected = true;
            ((AboutInjector) generatedComponent()).inject((AboutCumulativeDiscountFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the wrapper makes views inflated by this fragment see the dependency-aware
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The unlocked read skips synchronization once the manager exists. The locked re-check
        // stops two threads from each creating one.
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if a wrapper from an earlier attach belongs to another activity, for example a
        // fragment that is kept and re-attached to a new activity instance after rotation.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            ((AboutInjector) generatedComponent()).inject((AboutCumulativeDiscountFragment) this);
        }
    }
}
