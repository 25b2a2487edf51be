/*
 * Hilt-style base fragment that wraps its host context so lookups go through a
 * FragmentComponentManager, creates that manager lazily, and injects the concrete FiltersScreen on
 * attach. The getContext method and both onAttach overloads go through initContextWrapper, which
 * builds the wrapper only on the first call. The view model factory and the layout inflater handed
 * to the framework are both routed through Hilt so they see the same component.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose;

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

public abstract class HiltFilterBaseFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once by initContextWrapper and then reused. A non-null value lets onAttach(Activity)
     * check that a later attach comes from the same activity.
     */
    public ContextWrapper contextWrapper;
    /**
     * Taken from FragmentGetContextFix when the wrapper is built. When it is false, getContext
     * returns null once the framework context is gone instead of returning the cached wrapper.
     */
    public boolean contextInjected;
    /**
     * Marked volatile so that the unlocked first check in componentManager sees a fully built
     * instance.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    public final Object componentManagerLock = new Object();
    /**
     * Guards injection so that repeated attaches, or both onAttach overloads firing, run inject
     * only once per instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // For example, after detach super.getContext() is null. If contextInjected is false the
        // method returns null; if it is true it returns the existing wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory with Hilt's fragment factory, so view models
        // requested from this fragment are created through it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach runs first so that super.getContext() is non-null when the wrapper is
        // built. Injection comes after, once the wrapper exists.
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((ComponentInjector) generatedComponent()).inject((FiltersScreen) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned over a component-aware context wrapper, so views inflated by this
        // fragment resolve against the same component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // Runs only when the wrapper is first created, and later calls leave both fields
            // unchanged.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from creating two managers.
        if (this.componentManagerInstance == null) {
            Object obj;
            obj = this.componentManagerLock;
            synchronized (obj) {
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
        ContextWrapper wrapper = this.contextWrapper;
        // This check fails if an earlier attach built the wrapper for a different activity. A
        // first attach always passes because the wrapper is still null.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((ComponentInjector) generatedComponent()).inject((FiltersScreen) this);
        }
    }
}
