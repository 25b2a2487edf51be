/*
 * Connects the filter dialog fragment, a search dialog, to Hilt dependency injection. Both
 * onAttach overloads first make sure a Hilt-wrapped context exists, then inject the fragment
 * exactly once through a component manager that is created lazily under a lock. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so lookups and inflated views go through the
 * fragment's component. The concrete subclass must be ZooCharityFilterFragment, because injection
 * casts this to it, and that subclass must also supply the search view model.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.filter;

import ru.melvilor.dmbonus.basepresentation.dialog_search.SearchViewModel;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;

import org.jetbrains.annotations.NotNull;

import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel;
import ru.melvilor.dmbonus.basepresentation.dialog_search.BaseSearchDialogFragment;

public abstract class FilterFragmentHiltBase extends BaseSearchDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public boolean contextFixEnabled;
    public ContextWrapper hiltContext;
    /**
     * Set before injecting, so a later onAttach through either overload does not inject a second
     * time.
     */
    public boolean injected = false;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInstance;
    public final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // While detached, returns null unless contextFixEnabled is true; otherwise it builds or
        // reuses the wrapper and returns it.
        if (super.getContext() == null && !this.contextFixEnabled) {
            return null;
        }
        ensureHiltContext();
        return this.hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory through Hilt, so ViewModels built for this dialog can receive
        // injected dependencies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Left abstract, so the concrete filter fragment decides which SearchViewModel the base search
     * dialog works with.
     */
    @Override
    @NotNull
    public abstract SearchViewModel getViewModel();

    public final void ensureHiltContext() {
        // The wrapper is built once and kept, which is why onAttach(Activity) checks that a
        // reattach uses the same activity.
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // contextFixEnabled takes whatever the Hilt flag check returns for the same base
            // context.
            this.contextFixEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        if (!this.injected) {
            this.injected = true;
            ((FilterFragmentComponent) generatedComponent()).injectFilterFragment((ZooCharityFilterFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a wrapped context, so views inflated by this dialog see a
        // context tied to it.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked creation: the volatile field makes the unlocked read see a fully built
        // manager, and the lock keeps two threads from each creating one.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentContext = this.hiltContext;
        // Fails fast if the dialog reattaches to a different activity, because the cached wrapper
        // would still point at the first one.
        dagger.hilt.internal.Preconditions.checkState(currentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        if (!this.injected) {
            this.injected = true;
            ((FilterFragmentComponent) generatedComponent()).injectFilterFragment((ZooCharityFilterFragment) this);
        }
    }
}
