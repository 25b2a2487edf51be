/*
 * Hooks the receipts list screen into Hilt. The fragment lazily creates a FragmentComponentManager
 * and wraps its host context once. On first attach it casts the generated component to
 * ReceiptsInjector and injects itself as ReceiptsListFragment. The two onAttach overloads share
 * one injected flag, so whichever reaches it first injects and the other skips. getContext,
 * onGetLayoutInflater and the default ViewModel factory all route through the component manager.
 */
package ru.melvilor.dmbonus.receipts.presentation.list;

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

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

/* Hilt base of the receipts list: wraps its context and injects it on first attach. */
public abstract class ReceiptsBaseFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    /**
     * Created by ensureContextWrapper on first need and kept afterwards. onAttach(Activity) uses
     * it to detect an attach to a different activity.
     */
    public ContextWrapper componentContext;
    /**
     * Taken from the FragmentGetContextFix flag. While true, getContext returns the wrapper even
     * with no host context.
     */
    public boolean componentContextInvalidated;
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;
    public final Object componentManagerLock = new Object();

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // The volatile read skips the lock once a manager exists. The repeated check under the
        // lock stops two threads from both constructing one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is consulted first, and the superclass factory is passed in as
        // the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (this.componentContext == null) {
            // Built only once; later calls keep the first wrapper even if the host context
            // changes.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentContextInvalidated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ReceiptsInjector) generatedComponent()).inject((ReceiptsListFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context wrapped with this fragment instead of
        // the bare host.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Detached fragments report null unless the flag keeps the wrapper alive.
        if (super.getContext() == null && !this.componentContextInvalidated) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A non-null wrapper means an earlier attach happened, and its activity must equal the new
        // one or the check throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ReceiptsInjector) generatedComponent()).inject((ReceiptsListFragment) this);
        }
    }
}
