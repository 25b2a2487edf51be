/*
 * Abstract Hilt base for the store-list fragment built on ShopListFragment. It lazily creates one
 * FragmentComponentManager under a lock and replaces the fragment's context and inflater with
 * Hilt-wrapped versions. Default view models are created through Hilt's fragment factory. The
 * concrete PosListFragment is injected through PosListInjector on whichever onAttach overload runs
 * first, guarded by a shared flag. getViewModel only re-exposes the superclass result with a
 * @NotNull annotation.
 */
package ru.melvilor.dmbonus.product.presentation.poslist;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

import ru.melvilor.dmbonus.basemaps.old.ShopListFragment;
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel;

public abstract class PosListHiltFragment extends ShopListFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public android.content.ContextWrapper hiltContext;
    /**
     * Set from isFragmentGetContextFixDisabled at the same moment the wrapper is built; false
     * before that.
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
        // With no base context and the flag false, getContext returns null rather than creating a
        // wrapper around nothing.
        if (super.getContext() == null && !hiltFlagEnabled) return null;
        ensureContextWrapper();
        return hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback that Hilt's factory wraps.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Creates the Hilt context wrapper once, on first use.
    public final void ensureContextWrapper() {
        if (hiltContext == null) {
            Context context = super.getContext();
            hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            // Both fields are assigned in the same branch, so a non-null wrapper always means the
            // flag has been computed.
            hiltFlagEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Marking injected before calling injectFragment keeps the second onAttach overload from
        // injecting again.
        if (!injected) {
            injected = true;
            ((PosListInjector) generatedComponent()).injectFragment((PosListFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The returned inflater is a clone whose context is a Hilt wrapper around the original
        // inflater.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // The volatile read avoids locking once the manager exists. The second null check inside
        // the lock stops two threads from each creating a manager.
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
        // A wrapper that already exists must trace back to this same activity. Attaching the same
        // instance to a different activity fails here.
        dagger.hilt.internal.Preconditions.checkState(hiltContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((PosListInjector) generatedComponent()).injectFragment((PosListFragment) this);
        }
    }

    @NotNull
    @Override
    public DelegatingViewModel getViewModel() {
        return super.getViewModel();
    }
}
