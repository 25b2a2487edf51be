/*
 * Hilt base for the product page fragment. It lazily builds one FragmentComponentManager, wraps
 * the fragment's Context and layout inflater in Hilt's context wrapper, and injects the concrete
 * ProductPageFragment on attach. Both onAttach overloads create the wrapper first and then cast
 * the generated component to ProductPageInjector to inject. The injected flag stops a later attach
 * from injecting again. The manager is held in a volatile field guarded by componentManagerLock,
 * and view models get Hilt's default factory wrapped around the superclass factory.
 */
package ru.melvilor.dmbonus.product.presentation.productpage;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class HiltProductPageFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    public boolean contextCreated;
    /**
     * Volatile so that the double-checked creation in componentManager() hands a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set just before the first inject, so later onAttach calls skip injection.
     */
    public boolean injected = false;

    @Override
    @NonNull
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    @Nullable
    public final Context getContext() {
        // Returns null only when there is no base context and contextCreated is false; in any
        // other case the wrapper is built if needed and returned.
        if (super.getContext() == null && !contextCreated) {
            return null;
        }
        createContextIfNeeded();
        return contextWrapper;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        createContextIfNeeded();
        if (!injected) {
            injected = true;
            ((ProductPageInjector) generatedComponent()).inject((ProductPageFragment) this);
        }
    }

    @Override
    @NonNull
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned in Hilt's wrapper context, so views inflated for this fragment
        // can reach the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void createContextIfNeeded() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // contextCreated follows FragmentGetContextFix. When that flag reports the fix
            // disabled, contextCreated is true and getContext keeps returning the wrapper even
            // after super.getContext() becomes null.
            contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The unsynchronized check skips the lock once the manager exists. The second check, made
        // under the lock, stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Deprecated
    @Override
    @CallSuper
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // If a wrapper already exists, it must belong to the activity now being attached;
        // otherwise the check fails with the given message, so a retained fragment can't move to a
        // new activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        createContextIfNeeded();
        if (!injected) {
            injected = true;
            ((ProductPageInjector) generatedComponent()).inject((ProductPageFragment) this);
        }
    }
}
