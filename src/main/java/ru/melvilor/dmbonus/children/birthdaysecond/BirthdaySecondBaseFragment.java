/*
 * Base screen fragment that connects Hilt injection to the lifecycle of the birthday screen.
 * Attaching wraps the host context in a Hilt context wrapper. It then injects the fragment once
 * through BirthdaySecondFragmentComponent, which is obtained from a FragmentComponentManager
 * created on first use. getContext and the layout inflater expose the wrapper, so lookups and
 * inflated views resolve against this fragment's component. The ViewModel factory is swapped for
 * Hilt's fragment factory.
 */
package ru.melvilor.dmbonus.children.birthdaysecond;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class BirthdaySecondBaseFragment extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Created on first need by initContextWrapper and reused afterwards.
     */
    public android.content.ContextWrapper contextWrapper;

    /**
     * Taken from Hilt's FragmentGetContextFix flag. When it is false, getContext yields null while
     * the host context is absent.
     */
    public boolean contextInjected;

    /**
     * Volatile, so the double-checked locking in componentManager never hands out a partly built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Ensures injection happens once, even when both onAttach overloads are called for the same
     * attach.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the inherited one so that ViewModels of this screen get injected
        // dependencies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // On the first attach no wrapper exists and the check passes. Re-attaching to another
        // activity throws with this message.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((BirthdaySecondFragmentComponent) generatedComponent()).inject((BirthdaySecondFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater uses a Hilt wrapper, so views it inflates can reach this fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((BirthdaySecondFragmentComponent) generatedComponent()).inject((BirthdaySecondFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach when the flag is false, instead of wrapping a missing
        // context.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            // The repeated null check under the lock keeps racing threads from building two
            // managers.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
}
