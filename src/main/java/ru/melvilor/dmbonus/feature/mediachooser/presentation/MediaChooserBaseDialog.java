/*
 * Gives the media-chooser search dialog its Hilt wiring on top of the search dialog base. The
 * first attach builds a context wrapper and injects the concrete MediaChooserFragment once through
 * a fragment component that componentManager creates lazily and caches. getContext, the layout
 * inflater and the default ViewModel factory all go through that wrapper or Hilt. The search view
 * model stays abstract for the subclass, and the cast in onAttach requires that subclass to be
 * MediaChooserFragment.
 */
package ru.melvilor.dmbonus.feature.mediachooser.presentation;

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

import org.jetbrains.annotations.NotNull;

import ru.melvilor.dmbonus.basepresentation.dialog_search.BaseSearchDialogFragment;
import ru.melvilor.dmbonus.basepresentation.dialog_search.SearchViewModel;

/**
 * Базовый класс Hilt для диалога: оборачивает контекст фрагмента и внедряет зависимости при присоединении.
 */
public abstract class MediaChooserBaseDialog extends BaseSearchDialogFragment implements GeneratedComponentManagerHolder {

    public ContextWrapper componentContext;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManagerCache;
    /**
     * True means getContext returns the wrapper even after the host context has become null.
     */
    public boolean contextInjected;

    /**
     * Once-only guard for injection across repeated attaches.
     */
    public boolean injected = false;

    /**
     * super first, so initContextWrapper reads a non-null host context here.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((MediaChooserInjector) generatedComponent()).inject((MediaChooserFragment) this);
        }
    }

    /**
     * Same injection as the Context overload, plus a check that an existing wrapper unwraps to
     * this same activity, so re-attaching to a different activity fails with a state error rather
     * than keeping the old wrapper.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((MediaChooserInjector) generatedComponent()).inject((MediaChooserFragment) this);
        }
    }

    /**
     * Null only before any host context exists and with the fix flag off; otherwise the wrapper is
     * built on demand and returned.
     */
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

    /**
     * The superclass factory is passed on as the delegate for Hilt's fragment factory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Idempotent: the null check makes later calls, including each getContext, no-ops.
     */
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
     * Double-checked lazy creation under componentLock: the inner check keeps two racing threads
     * from each creating a manager.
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

    /**
     * The screen's search view model, which the base dialog binds.
     */
    @Override
    @NotNull
    public abstract SearchViewModel getViewModel();
}
