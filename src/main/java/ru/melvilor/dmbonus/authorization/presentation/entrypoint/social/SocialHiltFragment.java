/*
 * Hilt base class for AuthSocialEntryPointFragment. It ties the fragment to its own
 * FragmentComponentManager, which is created lazily, and injects the subclass's dependencies on
 * the first attach. Both onAttach overloads wrap the host context once and call
 * injectSocialFragment at most once, because the injected flag guards that call. getContext and
 * onGetLayoutInflater hand out context wrappers bound to this fragment, so lookups and inflated
 * views resolve through its component. View models come from Hilt's fragment factory, which wraps
 * the superclass default.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class SocialHiltFragment extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Created once by ensureComponentContext and never replaced afterwards, so a later attach
     * keeps the first wrapper.
     */
    public android.content.ContextWrapper componentContext;
    /**
     * Stays false until componentContext exists, so getContext can only report a detached context
     * after a wrapper was built.
     */
    public boolean contextReady;
    /**
     * Volatile so a manager published inside the lock is fully visible to threads that read it
     * outside the lock.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    /**
     * Set before the inject call, so re-entering either onAttach overload skips a second
     * injection.
     */
    public boolean injected = false;

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking: the outer test avoids the lock once the manager exists, and the
        // inner test stops two racing threads from each building one.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null when there is no host context and contextReady is false; with contextReady
        // true, a detached fragment still returns the wrapper kept from its last attach.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a fragment-bound wrapper so inflated views see this fragment's
        // component, not only the activity's.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            ((SocialFragmentInjector) generatedComponent()).injectSocialFragment((AuthSocialEntryPointFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentContext;
        // True on a first attach; on a re-attach it demands the stored wrapper's activity be the
        // new one, otherwise checkState fails.
        boolean sameActivity = contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            ((SocialFragmentInjector) generatedComponent()).injectSocialFragment((AuthSocialEntryPointFragment) this);
        }
    }

    // Wraps the host context once, on first attach.
    public final void ensureComponentContext() {
        android.content.ContextWrapper contextWrapper;
        if (this.componentContext == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentContext = contextWrapper;
            // Reads the flag from the host context on the same call that builds the wrapper, so
            // contextReady and componentContext are set together.
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the superclass default factory, so the fragment keeps it
        // alongside Hilt's view models.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
