/*
 * Adds Hilt dependency injection to a bottom sheet dialog fragment. It owns a lazily built
 * FragmentComponentManager, wraps the host context and the layout inflater so lookups resolve
 * through that component, and routes view model creation through Hilt's fragment factory. Both
 * onAttach overloads first build the context wrapper and then inject once. Injection casts this to
 * FilterCategoryBottomSheet, so the concrete object must be of that type. The wrapper, the
 * injected flag and the component manager are instance state shared by all of these callbacks.
 */
package ru.melvilor.dmbonus.filters2.presentation.filtercategory;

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

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

public abstract class FilterCategoryHiltDialog extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {

    /**
     * Set from the host context when the wrapper is built, and stays false until then.
     */
    public boolean disableContextFix;
    public ContextWrapper contextWrapper;
    /**
     * Guards injection so it runs at most once per instance.
     */
    public boolean injected = false;

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Builds the wrapper only on the first call that finds it null, so later calls keep the first
     * wrapper and the first flag value.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, super.getContext() is null and disableContextFix is still false, so null
        // is returned rather than a wrapper around nothing. With the fix disabled, a detached
        // fragment keeps returning its old wrapper.
        if (super.getContext() == null && !disableContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning with a wrapper means views inflated by this fragment get a context tied to its
        // component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The flag keeps injection to a single run if both attach overloads are called.
        if (!injected) {
            injected = true;
            ((FilterCategoryComponent) generatedComponent()).injectFilterCategory((FilterCategoryBottomSheet)this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models are created through Hilt's fragment factory,
        // which uses the default factory as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Lazily created with double-checked locking.
    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when a wrapper already exists for a different activity, meaning the same fragment
        // instance was attached to a new activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((FilterCategoryComponent) generatedComponent()).injectFilterCategory((FilterCategoryBottomSheet)this);
        }
    }
}
