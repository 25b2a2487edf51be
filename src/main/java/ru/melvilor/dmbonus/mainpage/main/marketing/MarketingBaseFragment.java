/*
 * Lazily builds a Hilt FragmentComponentManager, wraps the host context, and injects this fragment
 * as a MarketingPromoFragment once, on the first call to either onAttach overload. Both overloads
 * create the context wrapper before injecting, and getContext and onGetLayoutInflater then hand
 * out wrapped contexts. The instance must be a MarketingPromoFragment, or attaching fails with
 * ClassCastException.
 */
package ru.melvilor.dmbonus.mainpage.main.marketing;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

/**
 * Базовый Hilt-фрагмент маркетингового экрана.
 */
public abstract class MarketingBaseFragment extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile, so the unlocked read in componentManager sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager cachedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so a later onAttach from either overload skips injection.
     */
    public boolean injected = false;

    public ContextWrapper contextWrapper;

    /**
     * Holds the result of isFragmentGetContextFixDisabled. When true, getContext keeps returning
     * the wrapper after the base context is gone.
     */
    public boolean hiltFlag;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check avoids the lock once the manager is built, and
        // the inner check stops two threads from each creating one.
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
        ContextWrapper hc = contextWrapper;
        // Fails a re-attach to a different activity than the one the existing wrapper belongs to.
        // The first attach passes because the wrapper is still null.
        dagger.hilt.internal.Preconditions.checkState(hc == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(hc) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            MarketingFragmentInjector injector =
                    (MarketingFragmentInjector) generatedComponent();
            MarketingPromoFragment fragment =
                    (MarketingPromoFragment) this;
            injector.injectMarketingFragment(fragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            MarketingFragmentInjector injector =
                    (MarketingFragmentInjector) generatedComponent();
            MarketingPromoFragment fragment =
                    (MarketingPromoFragment) this;
            injector.injectMarketingFragment(fragment);
        }
    }

    @Override
    public final Context getContext() {
        // While detached this returns null, unless the fix is disabled, in which case the wrapper
        // from an earlier attach is returned.
        if (super.getContext() == null && !hiltFlag) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        // Built only once, so later attaches reuse the first wrapper; this is why
        // onAttach(Activity) checks the activity first.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
