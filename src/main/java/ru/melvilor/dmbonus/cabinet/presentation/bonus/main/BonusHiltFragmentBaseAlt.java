/*
 * Gives CabinetBonusFragment its Hilt wiring. The fragment's context and layout inflater are
 * wrapped by a lazily created FragmentComponentManager. On the first attach, the generated
 * component, cast to BonusFragmentInjector, injects the fragment. A single injected flag is shared
 * by both onAttach overloads, so whichever runs first injects and the other does nothing further.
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
 * Hilt base for CabinetBonusFragment.
 */
public abstract class BonusHiltFragmentBaseAlt extends BaseScreenFragment implements GeneratedComponentManagerHolder {

    /**
     * Created once in initContextWrapper; getContext returns it instead of the raw host context.
     */
    public android.content.ContextWrapper fragmentContextWrapper;

    /**
     * Taken from FragmentGetContextFix; when true, getContext still returns the wrapper after
     * detach.
     */
    public boolean contextInjected;

    /**
     * volatile publication is needed because the first null check in componentManager happens
     * without the lock.
     */
    public volatile FragmentComponentManager componentManagerInstance;

    /**
     * Lock held only while the manager is first created.
     */
    public final Object componentLock = new Object();

    /**
     * One-way flag: once true, neither onAttach overload injects again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and the wrapper is not kept by the fix
        // flag.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            initContextWrapper();
            return fragmentContextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt supply ViewModels by wrapping the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Set before injecting. The generated component must implement BonusFragmentInjector or
        // the cast throws.
        if (!injected) {
            injected = true;
            ((BonusFragmentInjector) generatedComponent()).injectSheetFragment((CabinetBonusFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapper tied to this fragment's component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        // A non-null wrapper is kept as is, so the wrapper is built once per instance.
        if (fragmentContextWrapper == null) {
            Context context = super.getContext();
            fragmentContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked: the unlocked check avoids locking after creation, and the locked check
        // stops two threads from each building a manager.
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
        // Passes when no wrapper exists yet, or when it resolves to the same activity; a different
        // activity throws.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        // Same one-time wrapping and injection as the Context overload.
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((BonusFragmentInjector) generatedComponent()).injectSheetFragment((CabinetBonusFragment) this);
        }
    }
}
