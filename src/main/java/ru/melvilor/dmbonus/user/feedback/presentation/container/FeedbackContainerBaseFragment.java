/*
 * Base fragment that connects a feedback container screen to Hilt injection. On attach it builds
 * one fragment-scoped context wrapper and checks that a re-attach targets the same activity. It
 * then injects the concrete FeedbackContainerFragment through FeedbackContainerComponent, at most
 * once per instance. getContext and the cloned layout inflater both hand out that wrapper. The
 * component manager is created lazily and backs generatedComponent.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.container;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class FeedbackContainerBaseFragment extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Built by ensureContextWrapper and never cleared, so it keeps pointing at the first host
     * activity.
     */
    public android.content.ContextWrapper hiltContextWrapper;
    /**
     * Only assigned together with hiltContextWrapper, so true means a wrapper already exists.
     */
    public boolean hiltFlagEnabled;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInstance;
    public final Object componentManagerLock;
    /**
     * Both onAttach overloads can run for a single attach, so this flag keeps injection to one
     * call.
     */
    public boolean injected;

    public FeedbackContainerBaseFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag off, the fragment reports no context. With the flag
        // on, the cached wrapper is returned, and ensureContextWrapper will not rebuild it from a
        // null context.
        if (super.getContext() == null && !hiltFlagEnabled) {
            return null;
        }
        ensureContextWrapper();
        return hiltContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Casting fails with ClassCastException unless this instance is a
        // FeedbackContainerFragment and the component implements FeedbackContainerComponent.
        if (!this.injected) {
            this.injected = true;
            ((FeedbackContainerComponent) generatedComponent()).injectContainerFragment((FeedbackContainerFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated here get a context wrapped around this fragment, so they can reach
        // fragment-scoped bindings.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.hiltContextWrapper == null) {
            this.hiltContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltFlagEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking. The volatile read skips the lock once the manager is set, and
        // the inner check stops two threads from each building one.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.hiltContextWrapper;
        // Throws IllegalStateException if the existing wrapper belongs to a different activity.
        // Because the wrapper is never reset, a fragment instance cannot be re-hosted elsewhere.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((FeedbackContainerComponent) generatedComponent()).injectContainerFragment((FeedbackContainerFragment) this);
        }
    }
}
