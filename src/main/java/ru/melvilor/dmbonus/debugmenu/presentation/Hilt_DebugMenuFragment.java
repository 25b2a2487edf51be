/*
 * Base for DebugMenuFragment that brings Hilt into its lifecycle. On attach it wraps the host
 * context in a Hilt context wrapper, builds the component manager lazily and injects the fragment
 * once through DebugMenuInjector. getContext and onGetLayoutInflater hand out that wrapper in
 * place of the plain context, and ViewModels come from Hilt's fragment factory. The fields
 * componentContext, useHiltContext and injectionDone are shared by both onAttach overloads, so
 * injection happens at most once per instance.
 */
package ru.melvilor.dmbonus.debugmenu.presentation;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class Hilt_DebugMenuFragment extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public android.content.ContextWrapper componentContext;
    public boolean useHiltContext;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when the fragment has no host context and useHiltContext is false; if
        // useHiltContext is true, a wrapper built earlier is still returned after detach.
        if (super.getContext() == null && !this.useHiltContext) {
            return null;
        }
        ensureContextInitialized();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so ViewModels can be built by Hilt with the
        // default as fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextInitialized();
        // Both onAttach overloads may run for one attach, and this flag keeps injectDebugMenu from
        // running twice.
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        ((DebugMenuInjector) generatedComponent()).injectDebugMenu((DebugMenuFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the Hilt wrapper, so views inflated by this fragment resolve
        // their context through Hilt.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextInitialized() {
        // Runs only on the first call, so later calls keep the first wrapper and the first flag
        // value even if the host context changes.
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.useHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentContext;
        // Once a wrapper exists, a second attach must be to the same activity the wrapper resolves
        // to, or checkState throws with the message given.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextInitialized();
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        ((DebugMenuInjector) generatedComponent()).injectDebugMenu((DebugMenuFragment) this);
    }
}
