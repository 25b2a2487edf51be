/*
 * Connects the checkout fragment to Hilt. It wraps the fragment's context in a Hilt context
 * wrapper, builds one FragmentComponentManager lazily, and injects CheckoutFragment's dependencies
 * the first time the fragment attaches. getContext, the layout inflater and the default view-model
 * factory all go through that wrapper or component, so objects created for this fragment resolve
 * from its component. Injection needs onAttach to run first, because it uses the wrapper that
 * onAttach builds; the injected flag stops any later attach from injecting again.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class CheckoutHiltFragment extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public android.content.ContextWrapper contextWrapper;
    public boolean contextAttached;
    public final Object componentLock = new Object();
    /**
     * The field is volatile so that the double-checked creation in componentManager hands other
     * threads a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInstance;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Once the base context is gone this returns null, unless contextAttached, which is taken
        // from Hilt's get-context-fix flag, keeps the earlier wrapper reachable.
        if (super.getContext() == null && !contextAttached) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        // The wrapper is built only once, so later attaches keep the first wrapper.
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAttached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (componentManagerInstance == null) {
            // The lock is taken only while the manager is still null, and the second check stops
            // two threads from each creating one.
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    @Override public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            // The flag is set before injecting, so a repeat attach through either onAttach
            // overload skips injection.
            injected = true;
            ((CheckoutInjector) generatedComponent()).inject((CheckoutFragment) this);
        }
    }

    @Override public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = contextWrapper;
        // This fails when the fragment is attached again to a different activity from the one its
        // existing wrapper belongs to.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((CheckoutInjector) generatedComponent()).inject((CheckoutFragment) this);
        }
    }

    @Override public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the Hilt wrapper as their context, so views built from this
        // fragment's layouts can reach its component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
