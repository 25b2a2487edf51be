/*
 * Connects ProductSelectDeliveryFragment, a BaseMapFragment, to its Hilt fragment component. On
 * attach, super.onAttach runs first. The host context is then wrapped once in a component-aware
 * ContextWrapper, and inject asks the component to inject the fragment, with a guard so this
 * happens only once per instance. getContext returns that wrapper, layout inflaters are cloned
 * onto a wrapper of their own, and the default ViewModel factory is routed through Hilt. The
 * component manager behind all of this is built lazily, once, under a lock.
 */
package ru.melvilor.dmbonus.product.presentation.productmap;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import org.jetbrains.annotations.NotNull;

import ru.melvilor.dmbonus.basemaps.BaseMapFragment;
import ru.melvilor.dmbonus.basepresentation.BaseViewModel;

public abstract class Hilt_ProductSelectDeliveryFragment extends BaseMapFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;

    /**
     * Read together with the wrapper. When false, getContext returns null while the fragment is
     * detached instead of handing back the old wrapper.
     */
    private boolean disableGetContextFix;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set before the injector call, so the two onAttach overloads, which may both run for one
     * attach, inject only once.
     */
    private boolean injected = false;

    /**
     * Uses super.getContext() rather than the override, so building the wrapper never calls back
     * into getContext; the null check makes every later call reuse the first wrapper.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: after detach, super.getContext() is null. With disableGetContextFix false this
        // returns null; with it true the earlier wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @NotNull
    @Override
    public BaseViewModel getViewModel() {
        return super.getBaseViewModel();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((ProductSelectDeliveryFragment_GeneratedInjector) generatedComponent()).injectProductSelectDeliveryFragment((ProductSelectDeliveryFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone see a component wrapper as their context, so they can
        // be injected from this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets most calls skip the lock, and the second
        // check stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A second attach may reuse the wrapper only for the same activity; a different one fails
        // the check with an IllegalStateException.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
