/*
 * Connects the write-question fragment to Hilt and injects it once. On first attach,
 * ensureHiltContext wraps the host context. Then generatedComponent, backed by a lazily created
 * FragmentComponentManager, yields the WriteQuestionComponent that receives this fragment cast to
 * WriteQuestionFragment. Afterwards getContext and onGetLayoutInflater hand out the wrapped
 * context, and the default ViewModel factory goes through Hilt's fragment factory.
 */
package ru.melvilor.dmbonus.reviews.presentation.writequestion;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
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

/**
 * Hilt base of the write-question fragment: wraps its context and injects it once on attach.
 */
public abstract class WriteQuestionBaseFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper hiltContextWrapper;
    /**
     * Set from a Hilt flag read from the host context in the same step that builds the wrapper, so
     * it can be true only once a wrapper exists. After detach, getContext returns that wrapper
     * when this is true and null otherwise.
     */
    public boolean hiltEnabled;
    public volatile FragmentComponentManager cachedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads and set before injecting, so injection runs at most once
     * per instance.
     */
    public boolean injectionDone = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !hiltEnabled) {
            return null;
        }
        ensureHiltContext();
        return hiltContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureHiltContext() {
        if (hiltContextWrapper == null) {
            hiltContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on the volatile field: the lock is taken only while no manager
        // exists, and the inner check stops two threads from each creating one.
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper contextWrapper = hiltContextWrapper;
        // Fails with the given message if a wrapper from an earlier attach belongs to another
        // activity, as when one instance is attached to a second activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        // The cast requires the concrete subclass to be WriteQuestionFragment; any other subclass
        // throws ClassCastException on first attach.
        if (!injectionDone) {
            injectionDone = true;
            ((WriteQuestionComponent) generatedComponent()).injectFragment((WriteQuestionFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        if (!injectionDone) {
            injectionDone = true;
            ((WriteQuestionComponent) generatedComponent()).injectFragment((WriteQuestionFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a Hilt wrapper, so views inflated for this fragment see a
        // context tied to its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
