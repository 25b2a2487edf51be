/*
 * Gives the order-problems screen Hilt injection and Hilt-aware contexts. On the first onAttach it
 * lazily builds a FragmentComponentManager, casts that manager's component to ProblemsInjector and
 * injects the OrderProblemsFragment subclass. getContext and onGetLayoutInflater expose wrappers
 * bound to this fragment, so lookups reach its component. The injected flag keeps injection to one
 * per instance, and the Activity overload of onAttach blocks a reattach to another activity.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.problems;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class ProblemsBaseFragment extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Built once by ensureContextWrapper and kept for the fragment's lifetime; nothing here clears
     * it.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * True when Hilt's getContext fix is disabled; getContext then returns the wrapper even
     * without a base context.
     */
    public boolean contextInjected;

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    /**
     * Set ahead of the inject call, so repeat attaches through either overload, or a throwing
     * inject, never inject again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the lock stops two threads creating it.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public final Context getContext() {
        // Null only when there is no base context and the fix flag is off; otherwise the wrapper
        // is created if needed and returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((ProblemsInjector) generatedComponent()).inject((OrderProblemsFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper from an earlier attach must resolve to the same activity, otherwise
        // IllegalStateException is thrown.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((ProblemsInjector) generatedComponent()).inject((OrderProblemsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Inflater cloned over a Hilt wrapper so inflated views see this fragment's component.
        return result.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Flag taken from the same host context as the wrapper, on first creation only.
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-built view models come from Hilt's factory; all others fall through to the
        // superclass factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    }
