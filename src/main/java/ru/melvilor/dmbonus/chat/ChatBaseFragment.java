/*
 * Connects the chat screen fragment to Hilt. Attaching builds a context wrapper once, then fetches
 * the generated component from a lazily created manager and injects the fragment a single time.
 * The same wrapper is served by getContext and by the cloned layout inflater, and view models use
 * a Hilt factory wrapped around the inherited one. The subclass must be ChatFragment, since
 * injection casts this to that type.
 */
package ru.melvilor.dmbonus.chat;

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
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

/**
 * Hilt base for the chat screen: wraps the context and injects the fragment once on attach.
 */
public abstract class ChatBaseFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    /**
     * Built on first need from the host context and kept for the fragment's life; getContext
     * returns it and onAttach(Activity) compares its activity.
     */
    public android.content.ContextWrapper contextManager;
    /**
     * Result of Hilt's get-context fix flag check. When true, getContext still hands back the
     * wrapper after the fragment has lost its own context.
     */
    public boolean contextReady;
    /**
     * Volatile so that a manager written inside the lock is seen fully built by threads taking the
     * unlocked fast path.
     */
    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    /**
     * Flipped before the inject call, so only the first onAttach overload to run injects.
     */
    public boolean injected = false;

    /**
     * Only the first call builds the wrapper and reads the flag. Afterwards both stay fixed to the
     * first host context.
     */
    public final void initContextManager() {
        if (this.contextManager == null) {
            this.contextManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null comes back only when there is no host context and the fix flag is false. In every
        // other case the wrapper is ensured and returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initContextManager();
        return this.contextManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Layers Hilt's factory over the inherited one, so view models with injected dependencies
        // can be created for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextManager();
        // Skipped when the fragment has already been injected by either onAttach overload.
        if (!this.injected) {
            this.injected = true;
            ((ChatFragmentInjector) generatedComponent()).inject((ChatFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a Hilt-wrapped context, so views inflated for this fragment
        // carry it.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The unlocked read avoids the lock once the manager exists, and
        // the second read under componentLock stops two threads from each creating one.
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextManager;
        boolean sameActivity = true;
        // An existing wrapper from an earlier attach must point to the same activity. Otherwise
        // the state check below fails before injection.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextManager();
        if (!this.injected) {
            this.injected = true;
            ((ChatFragmentInjector) generatedComponent()).inject((ChatFragment) this);
        }
    }
}
