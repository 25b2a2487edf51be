package ru.melvilor.dmbonus.mainpage.main.promotionspage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationFragment;

/**
 * Базовый Hilt-фрагмент страницы акций.
 */
public abstract class PromotionsBaseFragment extends TriggerCommunicationFragment implements dagger.hilt.internal.c {
    /**
     * Must stay volatile for the double-checked locking in componentManager. Otherwise a thread
     * could observe a partly constructed manager.
     */
    public volatile dagger.hilt.android.internal.managers.e cachedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so injection happens once even when both onAttach overloads run.
     */
    public boolean injected = false;

    public dagger.hilt.android.internal.managers.h contextWrapper;

    public boolean hiltFlag;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final dagger.hilt.android.internal.managers.e componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new dagger.hilt.android.internal.managers.e(this);
                }
            }
        }
        return cachedComponentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.h hc = contextWrapper;
        // The condition holds on first attach, when contextWrapper is still null.
        dagger.hilt.internal.d.a(hc == null || dagger.hilt.android.internal.managers.e.b(hc) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            PromotionsFragmentInjector injector =
                    (PromotionsFragmentInjector) generatedComponent();
            // Only works when the runtime class is PromotionsPageFragment. Any other subclass
            // fails with ClassCastException.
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
        // Null only if the fragment lacks a context and hiltFlag is false. Once hiltFlag is set,
        // the existing wrapper is returned even after detach.
        if (super.getContext() == null && !hiltFlag) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        // Built once, from the first available context. hiltFlag is read at the same moment and
        // never recomputed.
        if (contextWrapper == null) {
            contextWrapper = new dagger.hilt.android.internal.managers.h(super.getContext(), this);
            hiltFlag = dagger.hilt.android.flags.a.a(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper and cloned inflater are created on every call.
        return original.cloneInContext(new dagger.hilt.android.internal.managers.h(original, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a.a(this, super.getDefaultViewModelProviderFactory());
    }
}
