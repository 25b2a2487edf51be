/*
 * Gives the services form bottom sheet its Hilt wiring. The first onAttach, from either overload,
 * prepares the component-aware context. It then casts this instance to ServicesFormBottomSheet and
 * injects it through the FormBottomSheetInjector view of the component that componentManager
 * creates once. Later getContext calls return that same wrapper, inflation uses a fresh wrapper
 * around the inflater's context, and view models are created through Hilt's fragment factory.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog;

public abstract class FormBottomSheetBaseFragment extends LegacyBottomSheetDialog implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Stays null until initializeComponentContext runs; once set, it is what getContext returns
     * for the rest of the instance's life.
     */
    public android.content.ContextWrapper componentContext;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Flipped to true ahead of injection, so attaching again never repeats it.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Once detached, report no context unless the get-context fix is disabled
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentContext = this.componentContext;
        // Passes on the first attach, when no wrapper exists, or when the new activity is the one
        // the wrapper already wraps; otherwise it throws IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((FormBottomSheetInjector) generatedComponent()).injectFormBottomSheet((ServicesFormBottomSheet) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((FormBottomSheetInjector) generatedComponent()).injectFormBottomSheet((ServicesFormBottomSheet) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initializeComponentContext() {
        // Only the first call creates the wrapper and reads the get-context flag, both from the
        // same super.getContext() value.
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * False until initializeComponentContext sets it; while false, a detached fragment's
     * getContext returns null.
     */
    public boolean disableGetContextFix;

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // The lock object is final and per instance; the re-check inside it keeps manager creation
        // to one even under concurrent first calls.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }
}
