/*
 * Base fragment that connects the e-check e-mail screen to Hilt. On attach it builds a component
 * context around the host context, obtains the lazily created FragmentComponentManager and injects
 * itself as an ElectronicCheckEmailFragment through EmailScreenComponent, guarded by the injected
 * flag. Layout inflation and the default ViewModel factory also go through Hilt so child views and
 * view models receive dependencies.
 */
package ru.melvilor.dmbonus.echecks.presentation.email;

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

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class EmailScreenHiltFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    /**
     * Built on first need by initComponentContext from super.getContext() and reused afterwards.
     */
    public ContextWrapper componentContext;
    /**
     * True when FragmentGetContextFix reports the fix disabled; then getContext may return the
     * wrapper with no live host context.
     */
    public boolean flagEnabled;
    public volatile FragmentComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.flagEnabled) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a Hilt wrapper context so views it inflates can reach the
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Only the first call, the one with componentContext still null, does any work; later calls
     * are no-ops.
     */
    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.flagEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((EmailScreenComponent) generatedComponent()).injectEmailScreen((ElectronicCheckEmailFragment) this);
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while no manager exists yet, and the
        // second check stops two threads creating separate managers.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (this.injected) {
            return;
        }
        // Set before injecting; the cast requires the concrete subclass to be
        // ElectronicCheckEmailFragment, otherwise ClassCastException.
        this.injected = true;
        ((EmailScreenComponent) generatedComponent()).injectEmailScreen((ElectronicCheckEmailFragment) this);
    }
}
