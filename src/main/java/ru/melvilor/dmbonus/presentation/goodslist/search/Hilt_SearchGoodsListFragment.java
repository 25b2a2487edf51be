/*
 * Adds Hilt injection to the search goods list fragment on top of BaseGoodsListFragment. On attach
 * it wraps the host context once, then injects the fragment through a lazily built
 * FragmentComponentManager. getContext, the layout inflater and the default ViewModel factory all
 * hand out objects tied to that component. Neither componentContext nor the injected flag is ever
 * reset here, so both keep their first values for the fragment's lifetime.
 */
package ru.melvilor.dmbonus.presentation.goodslist.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import viewmodelfactory.HiltViewModelFactories;

import dagger.hilt.internal.Preconditions;

import componentmanager.ComponentManagerHolder;

import ru.melvilor.dmbonus.presentation.BaseViewModel;
import ru.melvilor.dmbonus.presentation.goodslist.BaseGoodsListFragment;

public abstract class Hilt_SearchGoodsListFragment extends BaseGoodsListFragment implements ComponentManagerHolder {

    /**
     * Created once by initializeComponentContext and returned by getContext in place of the raw
     * host context.
     */
    private ContextWrapper componentContext;

    /**
     * Read from the host context when the wrapper is built; while it is false, getContext returns
     * null once the fragment has no host context.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile so the unlocked first check in getComponentManager sees a manager that is fully
     * built.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set before the injection call, so a later call to inject does nothing, even if the first
     * injection threw.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {

    // Builds the component manager on first use and returns the component it holds.
    return getComponentManager().generatedComponent();
    }

    public ComponentManagerHolder componentManager() {
    return getComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // With no host context and the flag false, it returns null rather than a wrapper. With the
        // flag true, it falls through and returns the wrapper built earlier.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    private void initializeComponentContext() {
        // Runs only once; later attaches keep the first wrapper and the first flag value.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Puts Hilt's factory in front of the default factory, so injectable ViewModels are built
        // from the component and all others go to the default factory.
        return HiltViewModelFactories.createFactory(
            this,
            super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivityContext = componentContext;
        // A retained fragment re-attached to another activity would keep a stale component context
        Preconditions.checkState(
            wrappedActivityContext == null || FragmentComponentManager.findActivity(wrappedActivityContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Injection follows the wrapper setup. Both onAttach overloads can run in one attach, and
        // the injected flag makes the second call do nothing.
        inject();
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SearchGoodsListFragment_GeneratedInjector) generatedComponent()).injectSearchGoodsListFragment((SearchGoodsListFragment) this);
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
        // Wraps the inflater's context so that views inflated by this fragment can reach its
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: only the first caller builds the manager, and later callers skip
        // the lock.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public BaseViewModel getViewModel() {
        // Uses the goods list ViewModel from the base class as the fragment's ViewModel.
        return super.getGoodsListViewModel();
    }
}
