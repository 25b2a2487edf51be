/*
 * Hooks the promocoins main fragment into Hilt. On attach it wraps the host context in a
 * component-aware ContextWrapper and injects the fragment once. For that it casts the generated
 * component to MainFragmentInjector and itself to PromocoinsMainFragment, so any other subclass
 * fails with ClassCastException. getContext and the layout inflater hand out that wrapper, and
 * view models come from Hilt's factory wrapped around the inherited default.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class HiltMainFragmentBase extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Built once by initContextWrapper on the first attach and then reused; null before any
     * attach.
     */
    public android.content.ContextWrapper contextWrapperManager;
    /**
     * Read together with the wrapper; when true, getContext keeps returning the wrapper after the
     * base context is gone.
     */
    public boolean disableGetContextFix;
    /**
     * volatile so the lock-free first check in componentManager sees a fully built instance.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager lazyComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Ensures injection happens once even though attach callbacks can run more than once.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach there is no context unless the get-context fix is disabled
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Reached while attached, or after detach with the fix disabled, in which case the wrapper
        // from the earlier attach is returned.
        initContextWrapper();
        return contextWrapperManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        // AndroidX's onAttach(Context) calls onAttach(Activity) when a host activity exists, so
        // the injected flag stops the two overloads from both injecting.
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((MainFragmentInjector) generatedComponent()).injectFragment((PromocoinsMainFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get the component-aware wrapper, so Hilt-injected views can reach
        // the fragment component.
        return layoutInflater.cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this)
        );
    }

    public final void initContextWrapper() {
        if (contextWrapperManager == null) {
            contextWrapperManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking: the repeat check under the lock stops two threads from each
        // creating a manager.
        if (lazyComponentManager == null) {
            synchronized (componentManagerLock) {
                if (lazyComponentManager == null) {
                    lazyComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return lazyComponentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapperManager = this.contextWrapperManager;
        // Fails when a wrapper already exists for a different activity, as happens when a retained
        // fragment is re-attached elsewhere.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapperManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapperManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((MainFragmentInjector) generatedComponent()).injectFragment((PromocoinsMainFragment) this);
        }
    }
}
