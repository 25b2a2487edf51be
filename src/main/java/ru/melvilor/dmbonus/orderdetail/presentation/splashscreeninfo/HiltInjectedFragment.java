/*
 * Base fragment that hooks SplashScreenInfoFragment into Hilt-style injection. componentManager()
 * lazily builds one FragmentComponentManager, and generatedComponent() reads the component from
 * it. Either onAttach overload wraps the base context through ensureContextWrapper and then
 * injects the fragment once through SplashScreenInfoComponent. getContext and onGetLayoutInflater
 * both hand out the wrapped context, so code and views that ask this fragment for a context see
 * the component-backed wrapper.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.splashscreeninfo;

import android.content.ContextWrapper;

public abstract class HiltInjectedFragment extends ru.melvilor.dmbonus.basepresentation.BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public android.content.ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
     * returning the wrapper after the base context is gone.
     */
    public boolean contextInjected;
    /**
     * Volatile so the double-checked lock in componentManager publishes a fully built manager to
     * other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager managerInstance;
    public final Object componentLock = new Object();
    /**
     * Guards inject so it runs once, even when both onAttach overloads fire for one attach.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final android.content.Context getContext() {
        // When detached and the flag is false, this reports no context, as the base Fragment
        // would; otherwise the wrapper is returned even with a null base context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Ensures fragment members get injected when the fragment is attached.
     */
    @Override
    public final void onAttach(android.content.Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((SplashScreenInfoComponent) generatedComponent()).inject((SplashScreenInfoFragment) this);
        }
    }

    @Override
    public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        // The clone below gives views inflated for this fragment a context wrapper tied to this
        // fragment's component.
        android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Builds the wrapper only on the first call; later calls keep it, so it stays bound to the
     * first context seen.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            android.content.Context context = super.getContext();
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, HiltInjectedFragment.this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (managerInstance == null) {
            synchronized (componentLock) {
                if (managerInstance == null) {
                    managerInstance = new dagger.hilt.android.internal.managers.FragmentComponentManager(HiltInjectedFragment.this);
                }
            }
        }
        return managerInstance;
    }

    @Override
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = contextWrapper;
        // A fragment reattached to a new activity would still hold the old wrapper, so the state
        // check fails here instead.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((SplashScreenInfoComponent) generatedComponent()).inject((SplashScreenInfoFragment) this);
        }
    }
}
