/*
 * Adds Hilt injection to CabinetBonusFragment2. The fragment's context and inflater are wrapped
 * through a FragmentComponentManager that is created lazily, at most once. The first call to
 * either onAttach overload casts the generated component to BonusMainFragmentInjector and injects
 * the fragment. Both overloads share one injected flag, so later attaches skip injection.
 * getContext hands out the Hilt wrapper instead of the raw host context.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

/*
 * Hilt base for CabinetBonusFragment2.
 */
public abstract class BonusHiltFragmentBase extends BaseScreenFragment implements GeneratedComponentManagerHolder {

    /**
     * initContextWrapper builds this from the base context on first use, and getContext then
     * returns it in place of super.getContext().
     */
    public android.content.ContextWrapper fragmentContextWrapper;

    /**
     * Set from FragmentGetContextFix when the wrapper is built. While true, getContext keeps
     * returning the wrapper even after the host context becomes null.
     */
    public boolean contextInjected;

    /**
     * volatile, so a thread that sees it non-null outside the lock also sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    /**
     * Serializes the first creation of componentManagerInstance.
     */
    public final Object componentLock = new Object();

    /**
     * Never reset, so injection runs at most once per instance, however many attaches happen.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and the fix flag does not keep the
        // wrapper alive.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            initContextWrapper();
            return fragmentContextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that ViewModels obtained through this fragment can be
        // supplied by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The flag is set before the cast and injection. The cast fails unless the generated
        // component implements BonusMainFragmentInjector.
        if (!injected) {
            injected = true;
            ((BonusMainFragmentInjector) generatedComponent()).injectMainFragment((CabinetBonusFragment2) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a Hilt context wrapper, so views inflated for this fragment see
        // its component.
        return inflater.cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        // Only the first call builds the wrapper, and later calls keep it.
        if (fragmentContextWrapper == null) {
            Context context = super.getContext();
            fragmentContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Справка: Double-check locking
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        android.content.ContextWrapper contextWrapper = fragmentContextWrapper;
        // The check fails only when an existing wrapper resolves to a different activity than the
        // one now attaching.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        // After the check, this does the same wrapping and one-time injection as
        // onAttach(Context).
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((BonusMainFragmentInjector) generatedComponent()).injectMainFragment((CabinetBonusFragment2) this);
        }
    }
}
