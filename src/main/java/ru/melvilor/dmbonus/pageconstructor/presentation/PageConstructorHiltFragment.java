/*
 * Base fragment that wires PageConstructorFragment into Hilt injection. A lazily created component
 * manager supplies the generated component. On attach, the fragment wraps its base context in a
 * Hilt context wrapper and injects itself once, guarded by the injected flag. getContext and
 * onGetLayoutInflater expose that wrapper, so context lookups and inflated views reach the
 * fragment's component. The default ViewModel factory is routed through Hilt's fragment factory.
 */
package ru.melvilor.dmbonus.pageconstructor.presentation;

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

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class PageConstructorHiltFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    /**
     * Created once by initContextWrapper from the first attached context. onAttach(Activity)
     * compares its activity with the newly attached one.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Monitor for the double-checked creation inside componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * volatile, so the unlocked first read in componentManager sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled. When true, getContext keeps
     * returning the stored wrapper even after the base context is gone.
     */
    public boolean contextEnabled;
    /**
     * Keeps injection to one time per instance, even if both onAttach overloads run.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no base context, null is returned unless contextEnabled is set, in which case the
        // wrapper is returned instead.
        if (super.getContext() == null && !this.contextEnabled) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so ViewModels created for this fragment can receive
        // Hilt-provided dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // The null check makes the wrapper and contextEnabled be computed just once, from the
        // first context seen.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.contextEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two racing threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean isSameActivity = true;
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = this.contextWrapper;
        // A wrapper built for a different activity means the fragment was re-attached elsewhere,
        // for example after being retained. The check below then fails fast instead of reusing a
        // stale context.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            isSameActivity = false;
        }
        Preconditions.checkState(isSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag is set before inject runs. The cast assumes this instance is a
        // PageConstructorFragment; any other subclass throws ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((PageConstructorComponent) generatedComponent()).inject((PageConstructorFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // This overload skips the same-activity check and only ensures the wrapper exists and
        // injection has happened.
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((PageConstructorComponent) generatedComponent()).inject((PageConstructorFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a Hilt wrapper lets views inflated for this fragment resolve
        // dependencies from the fragment's component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
