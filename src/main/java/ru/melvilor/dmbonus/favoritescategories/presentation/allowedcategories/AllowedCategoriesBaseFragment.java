/*
 * Gives the allowed-categories fragment its Hilt wiring. On attach it builds a context wrapper
 * once, then injects the concrete AllowedCategoriesFragment once through the fragment component,
 * which componentManager creates lazily and caches. getContext and onGetLayoutInflater hand out
 * wrapped contexts, and the default ViewModel factory goes through Hilt. onAttach casts this to
 * AllowedCategoriesFragment, so any other subclass fails with ClassCastException.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Базовый класс Hilt для фрагмента: оборачивает контекст фрагмента и внедряет зависимости при присоединении.
 */
public abstract class AllowedCategoriesBaseFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {

    /**
     * Built once by initContextWrapper and never reset, so getContext keeps returning the same
     * wrapper.
     */
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();
    /**
     * Volatile so the unlocked read in componentManager sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManagerCache;
    /**
     * Set from FragmentGetContextFix on the first wrapper build; when true, getContext skips its
     * early null return.
     */
    public boolean contextInjected;

    /**
     * Limits injection to one time per instance, however often onAttach runs.
     */
    public boolean injected = false;

    /**
     * super runs first so the host context exists before initContextWrapper reads it for the
     * wrapper.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((AllowedCategoriesInjector) generatedComponent()).inject((AllowedCategoriesFragment) this);
        }
    }

    /**
     * Besides the same once-only injection, checks that an existing wrapper belongs to this very
     * activity, so a retained fragment re-attached to a new activity fails the state check.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((AllowedCategoriesInjector) generatedComponent()).inject((AllowedCategoriesFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked creation: after the first call no lock is taken, and the inner check keeps
     * two threads from each building a manager.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerCache;
    }
}
