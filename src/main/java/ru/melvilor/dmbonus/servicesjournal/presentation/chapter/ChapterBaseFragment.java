/*
 * Connects a chapter screen fragment to Hilt. componentManager lazily creates one
 * FragmentComponentManager per instance. The first onAttach casts that manager's component to
 * ChapterInjector and injects this instance as a ServicesJournalChapterFragment, so a subclass of
 * any other type fails with ClassCastException. getContext and onGetLayoutInflater hand out
 * FragmentComponentManager context wrappers, and the view model factory comes from Hilt, so views
 * and view models draw on the same component.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.chapter;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class ChapterBaseFragment extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Wrapper around the first attach context; built once and never replaced, so a later attach is
     * checked against it instead of overwriting it.
     */
    public android.content.ContextWrapper componentContext;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so whichever onAttach overload runs first injects and every later call
     * skips it.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Once detached, report no context unless the get-context fix is disabled
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentContext = this.componentContext;
        // Throws IllegalStateException when a wrapper already exists for another activity, for
        // example an instance attached again to a new activity after recreation.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((ChapterInjector) generatedComponent()).injectChapterFragment((ServicesJournalChapterFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((ChapterInjector) generatedComponent()).injectChapterFragment((ServicesJournalChapterFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // Runs only while componentContext is null, and the flag is read at the same moment.
            // Until then disableGetContextFix is false, so getContext returns null for a detached
            // fragment.
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public boolean disableGetContextFix;

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }
}
