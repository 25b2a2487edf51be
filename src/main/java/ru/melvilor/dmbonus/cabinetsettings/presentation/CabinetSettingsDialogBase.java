/*
 * Connects the cabinet settings screen fragment to Hilt dependency injection. On attach it wraps
 * the host context and injects the fragment once through CabinetSettingsInjector, and the
 * component manager is created lazily under a lock. getContext, the layout inflater and the
 * default ViewModel factory all route through Hilt, so inflated views and Hilt view models receive
 * dependencies. The cast in the inject call requires the concrete instance to be a
 * CabinetSettingsFragment.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class CabinetSettingsDialogBase extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public android.content.ContextWrapper baseContext;
    public boolean componentInjected = false;
    public boolean disableGetContextFix;
    public final Object componentLock = new Object();
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public CabinetSettingsDialogBase() {
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Detached fragments get null here, unless Hilt's get-context fix flag is disabled; then
        // the wrapper cached on an earlier attach is still returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.baseContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before generatedComponent is asked for the injector, since
        // injection relies on it.
        initContextWrapper();
        // This guard is shared with the Activity overload of onAttach, so repeated attaches never
        // inject twice.
        if (!this.componentInjected) {
            this.componentInjected = true;
            ((CabinetSettingsInjector) generatedComponent()).inject((CabinetSettingsFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflating through a cloned inflater with a Hilt context wrapper lets child views obtain
        // dependencies from this fragment's component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final void initContextWrapper() {
        // Only the first call builds the wrapper; later host context changes do not replace it.
        if (this.baseContext == null) {
            Context superContext = super.getContext();
            this.baseContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superContext, this);
            // Captured once from the host context at first init, this flag controls whether
            // getContext returns null while detached.
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory serves annotated view models and delegates all others to the default
        // factory passed in.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // The volatile field makes the unlocked fast-path read see a fully built manager, and the
        // locked recheck prevents two concurrent creations.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.baseContext;
        // Rejects a second attach from a different activity than the one behind the cached
        // wrapper, because the injected objects stay tied to the first activity.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.componentInjected) {
            this.componentInjected = true;
            ((CabinetSettingsInjector) generatedComponent()).inject((CabinetSettingsFragment) this);
        }
    }
}
