/*
 * Adds Hilt dependency-injection plumbing for the vaccination editor fragment on top of the
 * project's state fragment base. On attach it wraps the host context in a fragment-component
 * wrapper, then casts the generated component to VaccinationEditorInjector and injects the
 * concrete VaccinationEditorFragment once. getContext and the layout inflater both hand out
 * wrapper contexts, so views can reach the fragment's component, and the default view model
 * factory is routed through Hilt. The component manager is created lazily and then reused for the
 * fragment's lifetime.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import org.jetbrains.annotations.NotNull;

import ru.melvilor.dmbonus.basepresentation.BaseStateFragment2;
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel;
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder;

public abstract class VaccinationEditorBaseFragment<UIState extends UiStatusHolder> extends BaseStateFragment2<UIState> implements GeneratedComponentManagerHolder {
    /**
     * Recorded from Hilt's getContext-fix flag. When it is true, getContext keeps returning the
     * wrapper even after the base context becomes null.
     */
    public boolean contextInjected;
    public android.content.ContextWrapper contextWrapper;
    /**
     * Volatile so that the double-checked locking in componentManager hands other threads a fully
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManagerCache;
    public final Object componentManagerLock = new Object();
    /**
     * Shared by both onAttach overloads, so dependencies are injected at most once per instance.
     */
    public boolean injected = false;

    // Lazily wraps the base context so that inflated views can reach the fragment component.
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before the first attach the base context is null and contextInjected is still false, so
        // this returns null instead of building a wrapper from a null context.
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
    public DelegatingViewModel getViewModel() {
        return super.getViewModel2();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The flag is set before injecting. Fragment.onAttach(Context) may already have called the
        // Activity overload from within super.onAttach, and whichever overload runs second then
        // skips injection.
        if (!this.injected) {
            this.injected = true;
            ((VaccinationEditorInjector) generatedComponent()).injectFragment((VaccinationEditorFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapper context so that views inflated for this fragment
        // can resolve bindings from its component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The unlocked check keeps later calls fast, and the second check inside the lock ensures
        // that concurrent first calls still create only one manager.
        if (this.componentManagerCache == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerCache;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = this.contextWrapper;
        // A null wrapper means this is the first attach. Otherwise the wrapper's activity must be
        // the same one, so re-attaching to a different activity throws.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((VaccinationEditorInjector) generatedComponent()).injectFragment((VaccinationEditorFragment) this);
        }
    }
}
