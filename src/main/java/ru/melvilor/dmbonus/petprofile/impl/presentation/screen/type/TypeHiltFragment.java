/*
 * Connects a search dialog fragment to Hilt injection for the pet type screen. It lazily creates
 * one FragmentComponentManager, which backs generatedComponent, the wrapped context and the cloned
 * layout inflater. On either onAttach overload it calls the superclass, ensures the wrapper
 * exists, then injects PetTypeSearchDialog once, guarded by the injected flag. getContext exposes
 * the wrapper so lookups go through the fragment's component. Subclasses supply getViewModel, and
 * the default ViewModel factory is wrapped by Hilt's fragment factory.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.type;

import ru.melvilor.dmbonus.basepresentation.dialog_search.SearchViewModel;
import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import org.jetbrains.annotations.NotNull;

import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel;
import ru.melvilor.dmbonus.basepresentation.dialog_search.BaseSearchDialogFragment;

public abstract class TypeHiltFragment extends BaseSearchDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Assigned once by initContextWrapper; later calls leave it untouched and getContext returns
     * it.
     */
    public ContextWrapper contextWrapper;
    /**
     * Captured from FragmentGetContextFix when the wrapper is built. When true, getContext still
     * returns the wrapper after the base context is gone.
     */
    public boolean contextInjected;
    /**
     * Volatile so a thread skipping the lock in componentManager sees a completely constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    /**
     * Ensures only one injection runs across both onAttach overloads.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null when there is no base context unless the fix flag says to keep returning
        // the wrapper.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @NotNull
    public abstract SearchViewModel getViewModel();

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Computed only on first wrapper creation, from the same base context the wrapper
            // uses.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The cast requires the concrete subclass to be PetTypeSearchDialog, or it throws
        // ClassCastException.
        if (!this.injected) {
            // Marked before injecting so a repeat onAttach does nothing further.
            this.injected = true;
            ((TypeInjector) generatedComponent()).inject((PetTypeSearchDialog) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated with the returned inflater get a context that can reach this fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking keeps later calls lock-free while still creating at most one
        // manager.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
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
        // Throws if attached again to a different activity than the wrapper's. A first attach,
        // with no wrapper yet, always passes.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((TypeInjector) generatedComponent()).inject((PetTypeSearchDialog) this);
        }
    }
}
