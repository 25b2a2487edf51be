/*
 * Hilt-style base fragment for the success page. It wraps the fragment's context so the dependency
 * component can be located, creates that component on first use, and injects the concrete page
 * when it is first attached. Either onAttach overload prepares the wrapper and then injects at
 * most once, guarded by the injected flag. getContext and onGetLayoutInflater return the wrapped
 * context, so lookups and inflated views reach the fragment component. Subclasses must be
 * EGiftCardSuccessPageFragment, because injection casts this to that type.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.screen;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import ru.melvilor.dmbonus.basepresentation.BaseStateFragment2;
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel;
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder;

public abstract class BaseSuccessFragment<UIState extends UiStatusHolder> extends BaseStateFragment2<UIState> implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    public boolean contextFlag;
    public volatile FragmentComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The wrapper is created once, and the flag is taken from the same base context at that time
     * and never recomputed.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Until the wrapper is built, contextFlag stays false, so a detached fragment returns
        // null. After the flag has been set to true, a detached fragment keeps returning the
        // existing wrapper.
        if (super.getContext() == null && !contextFlag) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory is wrapped by Hilt's factory so view models created for this
        // fragment can get injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @NotNull
    public DelegatingViewModel getViewModel() {
        return super.getViewModel2();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // This guard keeps injection to a single run even when both attach overloads fire.
        if (!injected) {
            injected = true;
            ((SuccessScreenInjector) generatedComponent()).inject((EGiftCardSuccessPageFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned into a Hilt context wrapper so views inflated here can resolve
        // the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile read avoids the lock once the manager exists, and
        // the inner check prevents two threads from each building one.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerCache;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Attaching again to a different activity throws IllegalStateException, since the cached
        // wrapper belongs to the first activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((SuccessScreenInjector) generatedComponent()).inject((EGiftCardSuccessPageFragment) this);
        }
    }
}
