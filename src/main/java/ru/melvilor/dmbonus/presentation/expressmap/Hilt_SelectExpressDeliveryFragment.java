/*
 * Binds this screen's fragment to a per-fragment component held by one FragmentComponentManager,
 * which is created on first need. Its context, its inflaters and its default view-model factory
 * are all wrapped through that manager. onAttach injects the fragment only once. The wrapper is
 * built from the base context available after super.onAttach and is then kept.
 */
package ru.melvilor.dmbonus.presentation.expressmap;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import ru.melvilor.dmbonus.presentation.BaseFragment;

/**
 * Connects SelectExpressDeliveryFragment to the fragment component (as the other screens' Hilt bases do): the context and
 * inflater wrapped for it, view models from its factory, and one injection on attach.
 */
public abstract class Hilt_SelectExpressDeliveryFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private boolean useHiltContext;
    private boolean injected;
    /**
     * volatile so that the double-checked lazy creation publishes one fully constructed manager to
     * every thread.
     */
    private volatile FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (this) {
                if (componentManager == null) componentManager = new FragmentComponentManager(this);
            }
        }
        return componentManager;
    }

    @Override
    public final Context getContext() {
        // Example: with no base context yet and the flag false, the result is null. Once a wrapper
        // was made with the flag true, it is returned even after detach.
        if (super.getContext() == null && !useHiltContext) return null;
        initComponentContext();
        return componentContext;
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is fixed in the same step as the wrapper, so it is only true when a wrapper
            // exists.
            useHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // Placed before initComponentContext so that the base context it wraps is non-null.
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            // Set ahead of injecting, so a reattach of this instance, or one after a thrown
            // injection, does not inject again.
            injected = true;
            ((SelectExpressDeliveryFragment_GeneratedInjector) generatedComponent()).injectSelectExpressDeliveryFragment((SelectExpressDeliveryFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The returned clone carries a component-wrapping context for the views this fragment
        // inflates; the base inflater is not modified.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
