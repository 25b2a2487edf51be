/*
 * Base for the about-categories bottom sheet that hooks it into Hilt. It wraps the host context in
 * a Hilt context wrapper, creates the fragment component manager lazily, and injects the fragment
 * once on first attach. getContext and the layout inflater both hand out wrapped contexts, and the
 * default ViewModel factory goes through Hilt's fragment factory. Only AboutCategoriesFragment may
 * extend it, because injection casts this to that type.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories;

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

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

public abstract class HiltAboutCategoriesDialog extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Hilt wrapper around the attached context, built lazily by ensureHiltContext and reused
     * afterwards.
     */
    public ContextWrapper contextManager;
    /**
     * Holds the result of isFragmentGetContextFixDisabled; when true, getContext keeps returning
     * the wrapper even after the base context is gone.
     */
    public boolean injected;
    /**
     * Built once through double-checked locking; volatile so other threads see a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentHolder = null;

    public final Object lock = new Object();
    /**
     * Ensures injection happens once even when both onAttach overloads run for one attach.
     */
    public boolean injectionDone = false;

    /**
     * Only the first call builds the wrapper and reads the flag; later calls keep both unchanged.
     */
    public final void ensureHiltContext() {
        if (this.contextManager == null) {
            this.contextManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The unlocked read skips locking once the manager exists, and the second check inside the
        // lock stops two threads from each building one.
        if (this.componentHolder == null) {
            synchronized (this.lock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag false, this returns null rather than a wrapper around
        // nothing.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        ensureHiltContext();
        return this.contextManager;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        // The flag is set before inject runs, so any later onAttach call skips injection.
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        ((AboutCategoriesComponent) generatedComponent()).inject((AboutCategoriesFragment) this);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a Hilt wrapper of its own context, so views it inflates
        // see the wrapped context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextManager;
        // Fails when an earlier attach used a different activity, because the kept wrapper would
        // still point at the old one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        ((AboutCategoriesComponent) generatedComponent()).inject((AboutCategoriesFragment) this);
    }
}
