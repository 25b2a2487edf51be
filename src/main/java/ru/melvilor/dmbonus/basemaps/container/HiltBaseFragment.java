/*
 * Hilt plumbing for a screen fragment: it lazily builds one FragmentComponentManager, wraps the
 * fragment's context and layout inflater in Hilt-aware wrappers, and injects dependencies once on
 * first attach. Both onAttach overloads call initContext before injecting, so getContext and
 * injection see the wrapper, and the injected flag stops a second attach from injecting again.
 * Injection casts this to SelectDeliveryFragment, so a subclass of any other type throws
 * ClassCastException on attach.
 */
package ru.melvilor.dmbonus.basemaps.container;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class HiltBaseFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    public boolean contextReady;
    /**
     * volatile so that the double-checked lock in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager cachedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no base context and contextReady false this returns null; if contextReady is true,
        // the cached wrapper is returned even when the base context is gone.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        // The first call that gets here builds the wrapper; later calls reuse it.
        initContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt view models in this fragment get their
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // The guard limits injection to one per instance, even when both onAttach(Context) and
        // onAttach(Activity) run.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((SelectDeliveryFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context that wraps the inflater's context, so they can reach the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContext() {
        // Only the first call builds the wrapper, and contextReady is fixed at that moment from
        // the fix flag.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unlocked check skips the lock once the manager exists, and
        // the second check stops two threads from creating separate managers.
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails if a wrapper already exists for a different activity, which means this fragment
        // instance was attached again somewhere else.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((SelectDeliveryFragment) this);
        }
    }

}
