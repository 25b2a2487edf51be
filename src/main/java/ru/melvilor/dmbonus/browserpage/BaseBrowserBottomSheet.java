/*
 * Bottom sheet base that wires Hilt injection into BrowserPageFragment. On attach it lazily wraps
 * the fragment's context in a Hilt context wrapper, then casts the component from the lazily built
 * FragmentComponentManager to BrowserFragmentInjector and injects the fragment. The injected flag
 * limits this to one injection per instance across both onAttach overloads. getContext, the layout
 * inflater and the default ViewModel factory all go through Hilt, so views and view models see the
 * fragment's component. The concrete subclass must be BrowserPageFragment, or the cast in onAttach
 * fails.
 */
package ru.melvilor.dmbonus.browserpage;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog;

/** Hilt injection base for {@link BrowserPageFragment}. */
public abstract class BaseBrowserBottomSheet extends LegacyBottomSheetDialog implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Set before the injector call, so a second attach, through either overload, skips injection.
     */
    public boolean injected;
    public final Object componentLock = new Object();
    /**
     * Volatile so that the unsynchronised first check in componentManager only ever reads a fully
     * built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager cachedComponentManager = null;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public BaseBrowserBottomSheet() {
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = this.hiltContext;
        // An existing wrapper must resolve to this same activity; reattaching the instance to
        // another activity throws IllegalStateException with the message below.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        if (!this.injected) {
            this.injected = true;
            ((BrowserFragmentInjector) generatedComponent()).injectBrowserPageFragment((BrowserPageFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater delegate = super.onGetLayoutInflater(bundle);
        return delegate.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(delegate, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public android.content.ContextWrapper hiltContext;
    public boolean isEarlyEntryPoint;

    @Override
    public final Context getContext() {
        // Returns null while detached, unless the early entry point flag was set when the wrapper
        // was created.
        if (super.getContext() == null && !this.isEarlyEntryPoint) {
            return null;
        }
        ensureHiltContext();
        return this.hiltContext;
    }

    public final void ensureHiltContext() {
        if (this.hiltContext == null) {
            this.hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the fragment's own context, not from the new wrapper, and only
            // once, together with the wrapper.
            this.isEarlyEntryPoint = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        if (!this.injected) {
            this.injected = true;
            ((BrowserFragmentInjector) generatedComponent()).injectBrowserPageFragment((BrowserPageFragment) this);
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.cachedComponentManager;
    }
}
