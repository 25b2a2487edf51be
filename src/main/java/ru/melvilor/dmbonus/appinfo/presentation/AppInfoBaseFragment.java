/*
 * Base fragment for the app-info screen that connects it to Hilt. On the first attach it wraps the
 * host context, lazily creates a FragmentComponentManager, casts its component to AppInfoInjector
 * and injects the fragment as an AppInfoScreen. getContext, the layout inflater and the default
 * view-model factory all go through this wrapper or Hilt's factory, so views and view models use
 * the same component.
 */
package ru.melvilor.dmbonus.appinfo.presentation;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

import ru.melvilor.dmbonus.basepresentation.BaseStateFragment2;
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel;
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder;

// Hilt base fragment that injects itself through AppInfoInjector once attached.
public abstract class AppInfoBaseFragment<UIState extends UiStatusHolder>
        extends BaseStateFragment2<UIState> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Null until the first attach; after that initContextWrapper keeps reusing the same wrapper.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Set from isFragmentGetContextFixDisabled. When true, getContext keeps returning the wrapper
     * even after super.getContext() becomes null.
     */
    public boolean contextAttached;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads so that injection runs once per fragment instance.
     */
    public boolean injected = false;

    public final void initContextWrapper() {
        // Builds the wrapper only on the first call, so later attaches keep the original one.
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAttached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the flag is false.
        if (super.getContext() == null && !contextAttached) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt-provided view models can be created for this fragment.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @NotNull
    public DelegatingViewModel getViewModel() {
        // Exposes the base class's getViewModel2 under the DelegatingViewModel type.
        return super.getViewModel2();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Injection casts this to AppInfoScreen, so a subclass that is not one fails here with
        // ClassCastException.
        if (!injected) {
            injected = true;
            ((AppInfoInjector) generatedComponent()).inject((AppInfoScreen) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a component-aware context so that inflated views reach this
        // fragment's component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking. The volatile read lets the fast path skip the lock, and the
        // second check under componentLock stops concurrent callers from creating two managers.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a second attach to a different activity, as happens when a fragment instance is
        // kept across recreation. The first attach passes because the wrapper is still null.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Either overload may run first; the shared flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            ((AppInfoInjector) generatedComponent()).inject((AppInfoScreen) this);
        }
    }
}
