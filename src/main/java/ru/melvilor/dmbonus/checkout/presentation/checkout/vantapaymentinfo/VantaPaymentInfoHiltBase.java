/*
 * Provides injection for VantaPaymentInfoFragment. On attach it creates one context wrapper, gets
 * a component from a lazily built manager, and injects the fragment through it. The injected flag
 * lets only one of the two onAttach overloads inject. getContext, the cloned layout inflater and
 * the view model factory all use the same wrapper or component, so views and view models see
 * injected bindings. onAttach(Activity) rejects attaching to an activity different from the one
 * the wrapper was made for.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo;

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

public abstract class VantaPaymentInfoHiltBase extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    /**
     * Lazily created in initHiltContext and reused from then on; null before the first attach, or
     * before a getContext call that has a host context.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Mirrors the get-context-fix flag. When true, getContext still returns the cached wrapper
     * after detach instead of null.
     */
    public boolean contextInjected;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With a host context present, initHiltContext runs first so the returned wrapper exists.
        // With none, and contextInjected false, the caller gets null.
        if (super.getContext() != null || contextInjected) {
this.initHiltContext();
            return this.componentContext;
        } else {
            return null;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
                this.initHiltContext();
        if (!injected) {
            // Setting the flag before inject means a second onAttach call is a no-op for
            // injection.
            injected = true;
            ((VantaPaymentInfoInjector) generatedComponent()).inject((VantaPaymentInfoFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initHiltContext() {
        if (componentContext == null) {
                    // Wrapping super.getContext() avoids recursing into this class's own
                    // getContext override.
                    componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Created lazily with double-checked locking.
        if (componentHolder == null) {
                synchronized (componentLock) {
                    if (componentHolder == null) {
                        componentHolder = new FragmentComponentManager(this);
                    }
                }
            }
        return componentHolder;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
                this.initHiltContext();
        if (!injected) {
            injected = true;
            ((VantaPaymentInfoInjector) generatedComponent()).inject((VantaPaymentInfoFragment) this);
        }
    }
}
