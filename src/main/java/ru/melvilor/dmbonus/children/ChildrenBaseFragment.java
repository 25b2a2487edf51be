/*
 * Base bottom-sheet fragment that connects Hilt injection to the fragment lifecycle. On attach it
 * wraps the host context in a Hilt context wrapper. It then injects the fragment exactly once
 * through ChildrenFragmentComponent, which it reaches through a lazily built
 * FragmentComponentManager. getContext and onGetLayoutInflater both hand out that wrapper, so
 * lookups and inflated views see the fragment's component. The default ViewModel factory is
 * replaced with Hilt's fragment factory.
 */
package ru.melvilor.dmbonus.children;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog;

public abstract class ChildrenBaseFragment extends LegacyBottomSheetDialog implements GeneratedComponentManagerHolder {

    /**
     * Built by initContextWrapper from the host context on first need and kept from then on.
     */
    public ContextWrapper contextWrapper;

    /**
     * Set from Hilt's FragmentGetContextFix flag. While it is false, getContext returns null
     * whenever the host context is missing.
     */
    public boolean contextInjected;

    /**
     * Volatile, so the double-checked locking in componentManager publishes a fully constructed
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Prevents a second injection, because both onAttach overloads can run during one attach.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so that ViewModels created for this fragment can receive
        // Hilt-provided dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // On the first attach the wrapper is still null, so the check passes. A later attach to a
        // different activity fails this check with the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((ChildrenFragmentComponent) generatedComponent()).inject((CantChangeBirthdayChildFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((ChildrenFragmentComponent) generatedComponent()).inject((CantChangeBirthdayChildFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, with the flag false, this returns null instead of wrapping an absent
        // context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a Hilt wrapper gives views inflated by this fragment access to
        // its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

}
