/*
 * Adds Hilt dependency injection to a bottom sheet dialog fragment, using the same context
 * wrapper, lazy component manager and one-time injected flag as the category dialog. getContext,
 * onGetLayoutInflater and both onAttach overloads are left non-final. Injection lives in a public
 * inject() method that both attach paths call, so a subclass that overrides inject() changes what
 * each attach does. Injection casts this to FiltersOneFragment.
 */
package ru.melvilor.dmbonus.filters2.presentation.one;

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

public abstract class FilterOneHiltDialog extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {

    public boolean disableContextFix;
    public ContextWrapper contextWrapper;
    public boolean injected = false;

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Runs only while contextWrapper is null, so the first context seen fixes both the wrapper and
     * the flag.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach, because disableContextFix is still false then; once
        // attached, the cached wrapper is returned.
        if (super.getContext() == null && !disableContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapper bound to this fragment, so they can reach its
        // component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Both onAttach overloads call this after building the wrapper. The injected flag stops a
     * second run when both overloads fire.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((FilterOneComponent) generatedComponent()).injectFilterOne((FiltersOneFragment)this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before inject() so the component sees the wrapped context.
        ensureContextWrapper();
        inject();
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the fragment was already wrapped for another activity, which happens when an
        // instance is reused across activities.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
