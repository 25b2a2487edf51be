/*
 * Gives a fragment base class dependency injection through a fragment component. The component
 * manager is built lazily once, and the context wrapper is built on first need by
 * ensureHiltContext. getContext, the layout inflater and the view-model factory all route through
 * that component. Either onAttach overload injects this object at most once, cast to
 * CabinetChildrenFragment, so only that subclass can extend this base without a
 * ClassCastException.
 */
package ru.melvilor.dmbonus.children.list;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class BaseChildListFragment extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Wrapper over the base context, created once by ensureHiltContext and returned by getContext
     * from then on.
     */
    public android.content.ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the inject call, so the second onAttach overload in the same attach skips
     * injection.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Until ensureHiltContext has run the flag is still false, so a detached fragment yields
        // null rather than a wrapper over a null context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureHiltContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        if (!injected) {
            injected = true;
            ((ChildListEntryPoint) generatedComponent()).inject((CabinetChildrenFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureHiltContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // Double-checked locking: the volatile field lets the unlocked read see a finished
            // manager, and the lock stops two threads from each creating one.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = componentContext;
        // Fails when a wrapper already exists and its activity differs from the one now attaching,
        // so a fragment kept across activities is rejected.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        if (!injected) {
            injected = true;
            ((ChildListEntryPoint) generatedComponent()).inject((CabinetChildrenFragment) this);
        }
    }
}
