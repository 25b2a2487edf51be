/*
 * Gives the child edit screen fragment its Hilt wiring. One context wrapper, created lazily and
 * kept, backs getContext and the layout inflater. Attach builds that wrapper before asking the
 * component to inject EditChildFragment, so a subclass that is not an EditChildFragment fails the
 * cast on attach.
 */
package ru.melvilor.dmbonus.children.edit;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class ChildEditBaseFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    /**
     * Null until the first attach or getContext call; ensureHiltContext never replaces it once
     * set, even on reattach.
     */
    public ContextWrapper hiltContextWrapper;
    /**
     * Read from Hilt's FragmentGetContextFix when the wrapper is built. When true, getContext
     * keeps returning the wrapper after detach.
     */
    public boolean flagEnabled;
    public volatile FragmentComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !flagEnabled) {
            return null;
        }
        ensureHiltContext();
        return hiltContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds Hilt-injected view models and delegates the rest to the fragment's
        // own default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureHiltContext() {
        if (hiltContextWrapper == null) {
            Context context = super.getContext();
            // Passes super.getContext() to avoid recursing into the overridden getContext, which
            // calls this method.
            hiltContextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            flagEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        // Dependencies are injected only on the first attach.
        if (!injected) {
            // Set first, so an injection that throws is not retried on a later attach.
            injected = true;
            ((ChildEditInjector) generatedComponent()).injectInto((EditChildFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on a volatile field. The unlocked read is the fast path; the
        // locked recheck keeps one manager per fragment.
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
        ContextWrapper wrapper = hiltContextWrapper;
        // Fails when the fragment is reattached to a different activity than the one its kept
        // wrapper was built for. A first attach has no wrapper and passes.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        if (!injected) {
            injected = true;
            ((ChildEditInjector) generatedComponent()).injectInto((EditChildFragment) this);
        }
    }
}
