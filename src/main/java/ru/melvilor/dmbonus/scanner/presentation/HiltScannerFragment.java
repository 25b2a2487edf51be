/*
 * Hilt wiring for the barcode scanner fragment. componentManager lazily builds one
 * FragmentComponentManager and generatedComponent exposes its component. Whichever onAttach
 * overload runs first injects the fragment through ScannerFragmentInjector. ensureContextWrapper
 * builds the Hilt context wrapper once, and getContext and onGetLayoutInflater return Hilt-wrapped
 * contexts instead of the raw host context.
 */
package ru.melvilor.dmbonus.scanner.presentation;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class HiltScannerFragment extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public android.content.ContextWrapper hiltContext;
    public boolean contextInjected;
    /**
     * Volatile so the unlocked null check in componentManager sees a manager that another thread
     * has fully built.
     */
    public volatile FragmentComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so the other onAttach overload, or a repeated attach, skips a second
     * injection.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when detached and the flag read in ensureContextWrapper was false;
        // with that flag true, the cached wrapper is still returned after detach.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return this.hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ScannerFragmentInjector) generatedComponent()).injectScannerFragment((BarcodeScannerFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a context wrapped for this fragment rather than the plain
        // inflater context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.hiltContext == null) {
            Context superContext = super.getContext();
            this.hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superContext, this);
            // The flag comes from the same host context the wrapper was built on, and getContext
            // consults it later.
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(superContext);
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManagerCache == null) {
            synchronized (this.componentLock) {
                // The second check under the lock stops two racing threads from each creating a
                // manager.
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerCache;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper activityContext = this.hiltContext;
        // On first attach hiltContext is null and the check passes; later it fails with this
        // message when the cached wrapper resolves to a different activity.
        dagger.hilt.internal.Preconditions.checkState(activityContext == null || FragmentComponentManager.findActivity(activityContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ScannerFragmentInjector) generatedComponent()).injectScannerFragment((BarcodeScannerFragment) this);
        }
    }
}
