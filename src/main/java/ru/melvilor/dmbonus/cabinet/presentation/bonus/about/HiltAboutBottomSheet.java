/*
 * Bottom-sheet base class that adds Hilt injection. The component manager is created lazily under
 * a lock, the context and layout inflater are wrapped with Hilt's context wrapper, and the first
 * attach injects the instance through AboutInjector. A shared injected flag keeps the two onAttach
 * overloads from injecting twice. The concrete subclass must be an AboutBonusCardFragment, or the
 * cast during injection fails.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.about;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog;

public abstract class HiltAboutBottomSheet extends LegacyBottomSheetDialog implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Created on the first initializeComponentContext call and kept afterwards. getContext returns
     * it in place of the base context.
     */
    public android.content.ContextWrapper componentContext;
    /**
     * When Hilt's get-context-fix flag is true, getContext still returns the wrapper after the
     * base context is gone. When it is false, getContext returns null in that case.
     */
    public boolean contextInjected;
    /**
     * Declared volatile so the check outside the lock in componentManager reads a fully built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager cachedComponentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Setting the flag before calling inject makes any later attach skip injection.
        if (!this.injected) {
            this.injected = true;
            ((AboutInjector) generatedComponent()).inject((AboutBonusCardFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the wrapped context, so views this sheet inflates get the
        // Hilt context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.cachedComponentManager == null) {
            synchronized (this.lock) {
                // Rechecked under the lock so concurrent first callers end up sharing one manager.
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentContext;
        // Rejects reattaching to a different activity than the one the existing wrapper was built
        // from. A first attach, with no wrapper yet, passes.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((AboutInjector) generatedComponent()).inject((AboutBonusCardFragment) this);
        }
    }
}
