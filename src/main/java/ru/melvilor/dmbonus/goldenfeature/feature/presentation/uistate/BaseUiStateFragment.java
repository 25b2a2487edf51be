package ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate;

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

import org.jetbrains.annotations.NotNull;

import ru.melvilor.dmbonus.basepresentation.BaseStateFragment;
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel;
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder;

/**
 * Adds Hilt injection to the golden feature state fragment. The attach hooks cast this to
 * GoldenFeatureFragment, so any other subclass fails there with ClassCastException.
 */
public abstract class BaseUiStateFragment<UIState extends UiStatusHolder> extends BaseStateFragment<UIState> implements GeneratedComponentManagerHolder {
    public ContextWrapper hiltContext;
    public boolean hiltEnabled;
    public volatile FragmentComponentManager cachedComponentManager = null;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns null only while detached with the flag unset. Otherwise it always returns the one
     * wrapper built on first use.
     */
    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        if (super.getContext() == null && !this.hiltEnabled) {
            return null;
        }
        ensureHiltContext();
        return this.hiltContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Exposes the base view model as the DelegatingViewModel that BaseStateFragment expects.
     */
    @Override // ru.melvilor.dmbonus.basepresentation.BaseStateFragment
    @NotNull
    public DelegatingViewModel getViewModel() {
        return super.getBaseViewModel();
    }

    /**
     * The injected flag limits injection to one run, since both onAttach overloads can be reached
     * during a single attach.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        if (!this.injected) {
            this.injected = true;
            ((UiStateComponent) generatedComponent()).inject((GoldenFeatureFragment) this);
        }
    }

    /**
     * Inflated views get a context wrapper tied to this fragment, not just the host activity.
     */
    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Builds the wrapper only once and records the flag at the same moment. Later attaches reuse
     * it.
     */
    public final void ensureHiltContext() {
        if (this.hiltContext == null) {
            Context context = super.getContext();
            this.hiltContext = FragmentComponentManager.createContextWrapper(context, this);
            this.hiltEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking on a volatile field, so concurrent callers share one manager.
     */
    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentContext = this.hiltContext;
        // Fails when reattached to another activity, because the cached wrapper still points at
        // the first one.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        if (!this.injected) {
            this.injected = true;
            ((UiStateComponent) generatedComponent()).inject((GoldenFeatureFragment) this);
        }
    }
}
