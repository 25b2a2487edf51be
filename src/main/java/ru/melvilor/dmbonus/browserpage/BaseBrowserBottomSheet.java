package ru.melvilor.dmbonus.browserpage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog;

/** Hilt injection base for {@link BrowserPageFragment}. */
public abstract class BaseBrowserBottomSheet extends LegacyBottomSheetDialog implements dagger.hilt.internal.c {
    /**
     * Both onAttach overloads run the injection path, and this flag keeps injection to once per
     * instance.
     */
    public boolean injected;
    public final Object componentLock = new Object();
    public volatile dagger.hilt.android.internal.managers.e cachedComponentManager = null;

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
        dagger.hilt.android.internal.managers.h wrapper = this.hiltContext;
        // Passes on the first attach, when there is no wrapper yet. Per the message, it rejects a
        // later attach with a different context.
        dagger.hilt.internal.d.a(wrapper == null || dagger.hilt.android.internal.managers.e.b(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        if (!this.injected) {
            // Set before injecting, so a second onAttach call cannot inject again.
            this.injected = true;
            ((BrowserFragmentInjector) generatedComponent()).injectBrowserPageFragment((BrowserPageFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater delegate = super.onGetLayoutInflater(bundle);
        // Views inflated for this fragment get a cloned inflater wrapped with this fragment, not
        // the plain one.
        return delegate.cloneInContext(new dagger.hilt.android.internal.managers.h(delegate, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a.a(this, super.getDefaultViewModelProviderFactory());
    }

    public dagger.hilt.android.internal.managers.h hiltContext;
    public boolean isEarlyEntryPoint;

    @Override
    public final Context getContext() {
        // Returns null while detached, unless the early entry point flag was set when the wrapper
        // was built.
        if (super.getContext() == null && !this.isEarlyEntryPoint) {
            return null;
        }
        ensureHiltContext();
        return this.hiltContext;
    }

    public final void ensureHiltContext() {
        // Built only once, so later calls keep the first wrapper and flag even if the base context
        // changes.
        if (this.hiltContext == null) {
            this.hiltContext = new dagger.hilt.android.internal.managers.h(super.getContext(), this);
            this.isEarlyEntryPoint = dagger.hilt.android.flags.a.a(super.getContext());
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
    public final dagger.hilt.android.internal.managers.e componentManager() {
        // Double-checked locking on the volatile field creates exactly one component manager per
        // instance, even across threads.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new dagger.hilt.android.internal.managers.e(this);
                }
            }
        }
        return this.cachedComponentManager;
    }
}
