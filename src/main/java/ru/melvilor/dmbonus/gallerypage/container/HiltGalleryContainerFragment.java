/*
 * Hilt base for GalleryPageFragment: it wraps the host context in a Hilt fragment context, builds
 * the component manager lazily and injects the fragment once on its first attach. The two onAttach
 * overloads share the injected flag, so whichever runs first injects through ContainerInjector.
 * getContext and onGetLayoutInflater both hand out the wrapped context, so lookups and inflated
 * views resolve against the fragment's component.
 */
package ru.melvilor.dmbonus.gallerypage.container;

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

public abstract class HiltGalleryContainerFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    /**
     * Assigned only while null, so a later attach keeps the first wrapper.
     */
    public android.content.ContextWrapper contextWrapper;
    public boolean getContextFixDisabled;
    /**
     * volatile, so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Once the host context is gone and the fix is not disabled, this reports no context, as a
        // detached fragment would, instead of returning the kept wrapper.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            // The flag is set before injecting, so the other onAttach overload or a repeat call
            // skips injection.
            injected = true;
            ((ContainerInjector) generatedComponent()).injectContainerFragment((GalleryPageFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into the wrapped context makes the views this fragment inflates see
        // the Hilt context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            Object lock;
            lock = this.componentManagerLock;
            synchronized (lock) {
                // Checked again under the lock, so threads that race past the first check still
                // create only one manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = this.contextWrapper;
        // Throws IllegalStateException when an existing wrapper belongs to a different activity
        // than the one now attaching.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((ContainerInjector) generatedComponent()).injectContainerFragment((GalleryPageFragment) this);
        }
    }
}
