/*
 * Hilt base for AuthCodeEntryPointFragment, a bottom sheet dialog. It wraps the dialog's context
 * so dependencies resolve through its component, creates that component manager lazily, and
 * injects the dialog on the first attach. Both onAttach overloads and getContext go through
 * initContextWrapper, so the wrapper is built once and reused. Injection casts this to
 * AuthCodeEntryPointFragment, so any other subclass fails that cast when it attaches.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.code;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

// Hilt base class that wraps the dialog context and injects the dialog once on attach
public abstract class EntryPointBaseDialog extends BaseBottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Built on first need from the base context and kept for the dialog's lifetime.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Read from the Hilt flag when the wrapper is built; when it is true, getContext keeps
     * returning the wrapper even after the base context is gone.
     */
    public boolean disableGetContextFix;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerCache;
    public final Object componentManagerLock = new Object();
    /**
     * Stops a second injection when both onAttach overloads run for one attach.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // While the fix is active, a dialog without a base context reports no context instead of a
        // stale wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((EntryPointComponent) generatedComponent()).inject((AuthCodeEntryPointFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflaters are cloned onto a wrapped context, so views inflated by this dialog see that
        // context rather than the activity's.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside stops two threads from each creating a manager.
        if (componentManagerCache == null) {
            Object lock;
            lock = componentManagerLock;
            synchronized (lock) {
                if (componentManagerCache == null) {
                    componentManagerCache = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManagerCache;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // A re-attach to a different activity fails here, because the existing wrapper would stay
        // bound to the old one.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((EntryPointComponent) generatedComponent()).inject((AuthCodeEntryPointFragment) this);
        }
    }
}
