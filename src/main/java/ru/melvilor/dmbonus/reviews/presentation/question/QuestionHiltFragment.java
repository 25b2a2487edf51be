/*
 * Hooks the review question fragment into Hilt. It lazily builds one FragmentComponentManager,
 * wraps the host context so lookups see this fragment, and on first attach casts the generated
 * component to QuestionFragmentInjector to inject this instance. The concrete subclass must be
 * ReviewQuestionFragment, or the casts in the onAttach overloads throw ClassCastException.
 */
package ru.melvilor.dmbonus.reviews.presentation.question;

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

public abstract class QuestionHiltFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    /**
     * Created once by initializeComponentContext and left in place for the life of the instance.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Volatile so the unlocked first read in componentManager() sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Checked by both onAttach overloads so dependencies are injected at most once, by whichever
     * runs first.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before the wrapper exists the flag is false, so a detached fragment yields null. After
        // it exists, a true flag returns the cached wrapper even when the base context is null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's fragment factory so view models obtained here can
        // take injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Dependencies are injected only once, on the first attach
        if (!injected) {
            injected = true;
            ((QuestionFragmentInjector) generatedComponent()).injectQuestion((ReviewQuestionFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone inflates views with a wrapper tied to this fragment rather than the bare host
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            // Only runs while the field is null, so later attaches keep the first wrapper.
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            Object lock;
            lock = this.componentManagerLock;
            synchronized (lock) {
                // Rechecked under the lock so two threads that both saw null still create one
                // manager.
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
        ContextWrapper contextWrapper = this.componentContext;
        // This passes on a fresh instance since no wrapper exists yet. A later attach to a
        // different activity than the wrapped one fails the check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((QuestionFragmentInjector) generatedComponent()).injectQuestion((ReviewQuestionFragment) this);
        }
    }
}
