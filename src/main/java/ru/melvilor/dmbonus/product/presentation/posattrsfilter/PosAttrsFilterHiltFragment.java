/*
 * Abstract base for the filter bottom sheet that wires in Hilt. It lazily creates a
 * FragmentComponentManager and wraps both the fragment's context and its layout inflater in Hilt's
 * context wrapper. It also routes default view model creation through Hilt's factory. Both
 * onAttach overloads share the injected flag, so the concrete fragment is injected only once per
 * instance. That injection casts this to PosAttrsFilterFragment, so the class only works as that
 * fragment's superclass.
 */
package ru.melvilor.dmbonus.product.presentation.posattrsfilter;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog;

public abstract class PosAttrsFilterHiltFragment extends LegacyBottomSheetDialog implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public android.content.ContextWrapper hiltContext;
    /**
     * Holds the result of isFragmentGetContextFixDisabled and stays false until
     * ensureContextWrapper has run.
     */
    public boolean hiltFlagEnabled;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no framework context and the flag false, null is returned instead of building a
        // wrapper around a null context.
        if (super.getContext() == null && !hiltFlagEnabled) return null;
        ensureContextWrapper();
        return hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory from the superclass, so view models
        // without Hilt bindings are still created the standard way.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Creates the Hilt context wrapper once, on first use.
    public final void ensureContextWrapper() {
        if (hiltContext == null) {
            Context context = super.getContext();
            hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            // The flag is computed only together with the wrapper, so both are set on the same
            // first call.
            hiltFlagEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The flag is set before injecting, so a later call to either onAttach overload skips
        // injection.
        if (!injected) {
            injected = true;
            ((PosAttrsFilterInjector) generatedComponent()).injectFragment((PosAttrsFilterFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflation clones the inflater with a Hilt wrapper, so views inflated by this sheet
        // see the Hilt context instead of the plain one.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking on a volatile field means concurrent callers all get the same
        // single manager instance.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper hiltContext = this.hiltContext;
        // The check passes on the first attach, when no wrapper exists. Later attaches must be to
        // the activity the existing wrapper was built from, or the check fails with the given
        // message.
        dagger.hilt.internal.Preconditions.checkState(hiltContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((PosAttrsFilterInjector) generatedComponent()).injectFragment((PosAttrsFilterFragment) this);
        }
    }
}
