/*
 * Connects Hilt dependency injection to the cabinet addresses fragment. A FragmentComponentManager
 * is created lazily and then reused. On attach, the fragment's context is wrapped once and the
 * fragment is injected through ListFragmentInjector; the injected flag keeps this to once per
 * instance. getContext and onGetLayoutInflater hand out the wrapped context, and the view-model
 * factory is routed through Hilt. The subclass must be a CabinetAddressesFragment, because
 * injection casts this to that type.
 */
package ru.melvilor.dmbonus.cabinet.presentation.list;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class HiltListFragmentBase extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Null until ensureContextInitialized first runs during attach, and kept after that.
     */
    public android.content.ContextWrapper componentContext;
    /**
     * Taken from Hilt's getContext-fix flag when the wrapper is built; when true, getContext keeps
     * returning the wrapper even after the super context has become null.
     */
    public boolean contextInjected;
    /**
     * Volatile so the double-checked locking in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerField;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads check this flag, so the fields are injected only once even when both
     * overloads run.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before the first attach, the super context is null and the flag is false, so null is
        // returned instead of a wrapper around nothing.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContextInitialized();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the platform default factory to Hilt, and the factory Hilt returns is the one used
        // for this fragment's view models.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        // Super runs first so that super.getContext is set before the wrapper is built from it.
        super.onAttach(context);
        ensureContextInitialized();
        if (!this.injected) {
            this.injected = true;
            ((ListFragmentInjector) generatedComponent()).inject((CabinetAddressesFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // The inflater is cloned around a component-aware wrapper, so inflated views see this
        // fragment's Hilt component through their context.
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureContextInitialized() {
        // The wrapper is built only once; this first wrapper is what the onAttach(Activity) check
        // compares against.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManagerField == null) {
            // The outer test skips locking once the manager exists; the inner test stops two
            // threads from each creating one.
            synchronized (this.componentLock) {
                if (this.componentManagerField == null) {
                    this.componentManagerField = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerField;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentContext;
        // Fails when a wrapper already belongs to another activity, which means the same instance
        // was attached again somewhere else.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextInitialized();
        if (!this.injected) {
            this.injected = true;
            ((ListFragmentInjector) generatedComponent()).inject((CabinetAddressesFragment) this);
        }
    }
}
