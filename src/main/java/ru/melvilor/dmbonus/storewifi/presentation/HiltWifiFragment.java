/*
 * Base fragment that connects the Wi-Fi suggestion screen to Hilt. On attach it wraps the host
 * context, checks that the fragment is not being attached to a different activity, and injects
 * dependencies once through the generated component. The component manager is built lazily and
 * then reused. getContext returns the wrapped context, inflaters are cloned over a Hilt wrapper,
 * and view models come from Hilt's fragment factory.
 */
package ru.melvilor.dmbonus.storewifi.presentation;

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

public abstract class HiltWifiFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    public boolean flagEnabled;
    /**
     * volatile, so the double-checked lock in componentManager hands other threads a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManagerCache;
    public final Object lock = new Object();
    public boolean injected = false;

    public HiltWifiFragment() {
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManagerCache == null) {
            synchronized (this.lock) {
                // Checked again inside the lock, so threads that both passed the first check still
                // create only one manager.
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
        ContextWrapper componentContext = this.componentContext;
        boolean flag = true;
        // A wrapper left from an earlier attach must belong to this same activity. A different
        // activity makes the state check below throw.
        if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
            flag = false;
        }
        Preconditions.checkState(flag, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            // Set before injecting, so a second onAttach call, or an injection that threw, does
            // not inject again.
            this.injected = true;
            ((WifiFragmentComponent) this.generatedComponent()).inject((WifiSuggestFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((WifiFragmentComponent) this.generatedComponent()).inject((WifiSuggestFragment) this);
        }
    }

    /**
     * Runs only while no wrapper exists. The first call fixes both the wrapper and the flag for
     * the fragment's lifetime.
     */
    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read by getContext to decide what to return once the fragment has no base context.
            this.flagEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context, this returns null unless the flag is true. With the flag true, it
        // falls through and returns the wrapper.
        if (super.getContext() == null && !this.flagEnabled) {
            return null;
        }
        this.initComponentContext();
        return this.componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned over a Hilt context wrapper, so views it inflates can reach this
        // fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so view models created for this fragment can be
        // injected.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
