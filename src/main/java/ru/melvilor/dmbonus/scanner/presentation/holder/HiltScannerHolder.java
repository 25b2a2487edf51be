/*
 * Hilt wiring for the holder package's BarcodeScannerFragment, the same pattern as the scanner
 * fragment base but injected through ScannerHolderInjector. The first call to componentManager
 * creates the component manager. Both onAttach overloads build the context wrapper and then inject
 * once, guarded by the injected flag. getContext and onGetLayoutInflater serve the Hilt-wrapped
 * context so that inflated views and callers resolve dependencies from this fragment's component.
 */
package ru.melvilor.dmbonus.scanner.presentation.holder;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

/**
 * Base for the holder's BarcodeScannerFragment. The injector casts fail for any other subclass.
 */
public abstract class HiltScannerHolder extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Built lazily by ensureContextWrapper and kept for the fragment's life; onAttach(Activity)
     * compares its activity with each new one.
     */
    public android.content.ContextWrapper hiltContext;
    /**
     * Holds the Hilt flag for the host context; when true, getContext keeps returning the wrapper
     * after the host context becomes null.
     */
    public boolean contextInjected;
    /**
     * Volatile, so a manager published inside the lock is seen correctly by the unlocked read.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    /**
     * Starts false and is never reset, so injection runs at most once per instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Detached case: null is returned only if the flag read at wrapper creation was false.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return this.hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that Hilt can supply this fragment's view models.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ScannerHolderInjector) generatedComponent()).injectHolder((BarcodeScannerFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a wrapper bound to this fragment, so inflated views see the
        // Hilt context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.hiltContext == null) {
            Context superContext = super.getContext();
            this.hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superContext, this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(superContext);
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManagerCache == null) {
            // Double-checked locking: the inner null check under componentLock prevents a second
            // manager when two threads race past the first check.
            synchronized (this.componentLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerCache;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper activityContext = this.hiltContext;
        // The check passes on first attach, since the wrapper is still null; it fails with this
        // message if the wrapper resolves to another activity.
        dagger.hilt.internal.Preconditions.checkState(activityContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(activityContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ScannerHolderInjector) generatedComponent()).injectHolder((BarcodeScannerFragment) this);
        }
    }
}
