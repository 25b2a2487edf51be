/*
 * Hilt setup for the web-auth selection bottom sheet. On attach it wraps the host context in a
 * Hilt wrapper, then injects the concrete WebAuthActionSelectionFragment once through the
 * generated component. getContext, the layout inflater and the default ViewModel factory go
 * through that wrapper or component, so inflated views and ViewModels can reach Hilt bindings. The
 * component manager is created lazily under a lock and reused afterwards.
 */
package ru.melvilor.dmbonus.webauthactionselection;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

/**
 * Hilt base for the dialog: wraps the context and injects the fragment once it is attached.
 */
public abstract class WebAuthActionSelectionBase extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the lock-free null check in componentManager never sees a partly built
     * manager.
     */
    public volatile FragmentComponentManager cachedComponentManager;
    public android.content.ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    /**
     * Set before injecting, so a repeated onAttach, or both onAttach overloads running, injects
     * only once.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Once detached with the fix active, this returns null like a plain fragment. With the fix
        // disabled, the earlier wrapper is still returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Created once. Later attaches keep this wrapper, and onAttach(Activity) checks
            // against it.
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((WebAuthActionSelectionInjector) generatedComponent()).inject((WebAuthActionSelectionFragment) this);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a Hilt wrapper, so views inflated by this sheet can reach
        // the fragment's component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check avoids the lock once the manager exists, and the
        // inner one keeps two threads from both creating it.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = this.contextWrapper;
        // Attaching to a different activity than the wrapper was built for throws
        // IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((WebAuthActionSelectionInjector) generatedComponent()).inject((WebAuthActionSelectionFragment) this);
    }
}
