/*
 * Hilt wiring for BonusDeleteFragment on top of BaseScreenFragment. A single
 * FragmentComponentManager, built on first demand, supplies the component. The wrapped Context,
 * created once, is what getContext and the layout inflater hand out. Attaching casts the component
 * to BonusDeleteInjector and injects the fragment, so injected fields are only valid after an
 * onAttach overload has run.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.delete;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class BonusDeleteBaseFragment extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Read without the lock in componentManager; volatile makes that read safe against a partly
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;
    public ContextWrapper contextWrapper;
    /**
     * Copied from Hilt's flag alongside the wrapper. When true, getContext still returns the
     * wrapper after the fragment's context has gone.
     */
    public boolean disableGetContextFix;

    public BonusDeleteBaseFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // While detached this returns null rather than exposing the old wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();

        // The flag stops a second injection when both attach overloads fire. The cast requires the
        // subclass to be BonusDeleteFragment.
        if (!injected) {
            injected = true;
            ((BonusDeleteInjector) generatedComponent()).inject((BonusDeleteFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context lets inflated views find bindings in this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if an earlier attach wrapped a different activity; a null wrapper marks the first
        // attach.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureContextWrapper();

        if (!injected) {
            injected = true;
            ((BonusDeleteInjector) generatedComponent()).inject((BonusDeleteFragment) this);
        }
    }
}
