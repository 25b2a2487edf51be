/*
 * Lazily builds a Hilt FragmentComponentManager for a TriggerCommunicationFragment, wraps its host
 * context, and injects this fragment as a PromotionsPageFragment once, on whichever onAttach
 * overload runs first. The context wrapper is created before injection, and getContext and
 * onGetLayoutInflater return wrapped contexts. Attaching fails with ClassCastException unless the
 * instance is a PromotionsPageFragment.
 */
package ru.melvilor.dmbonus.mainpage.main.promotionspage;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationFragment;

/**
 * Базовый Hilt-фрагмент страницы акций.
 */
public abstract class PromotionsBaseFragment extends TriggerCommunicationFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile, so threads reading it without componentLock see a completely constructed manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager cachedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Prevents a second injection when both onAttach overloads run or the fragment is attached
     * again.
     */
    public boolean injected = false;

    public android.content.ContextWrapper contextWrapper;

    /**
     * True when Hilt's getContext fix is disabled; getContext then returns the wrapper even after
     * detach.
     */
    public boolean hiltFlag;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking: once the manager is built the lock is skipped, and the second
        // check keeps a racing thread from building another manager.
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper hc = contextWrapper;
        // The first attach passes because no wrapper exists yet. A later attach passes only if the
        // wrapper's activity is the same one.
        dagger.hilt.internal.Preconditions.checkState(hc == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(hc) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            PromotionsFragmentInjector injector =
                    (PromotionsFragmentInjector) generatedComponent();
            PromotionsPageFragment fragment =
                    (PromotionsPageFragment) this;
            injector.injectPromotionsFragment(fragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            PromotionsFragmentInjector injector =
                    (PromotionsFragmentInjector) generatedComponent();
            PromotionsPageFragment fragment =
                    (PromotionsPageFragment) this;
            injector.injectPromotionsFragment(fragment);
        }
    }

    @Override
    public final Context getContext() {
        // Example: after detach with the fix enabled, super.getContext() is null and hiltFlag is
        // false, so null is returned. With the fix disabled, the old wrapper is returned instead.
        if (super.getContext() == null && !hiltFlag) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        // Created once, and hiltFlag is computed in the same step, so hiltFlag stays false until
        // the first wrapper exists.
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        return original.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
