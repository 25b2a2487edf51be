/*
 * Gives the feedback fragment its Hilt wiring on top of the trigger-communication fragment base.
 * The first attach builds a context wrapper and then injects the concrete FeedbackFragment once
 * through a fragment component that is created lazily and cached. Context, layout inflater and
 * default ViewModel factory requests go through that wrapper or Hilt. onAttach casts this to
 * FeedbackFragment, so any other subclass throws ClassCastException.
 */
package ru.melvilor.dmbonus.feedback.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationFragment;

/**
 * Базовый класс Hilt для фрагмента: оборачивает контекст фрагмента и внедряет зависимости при присоединении.
 */
public abstract class FeedbackBaseFragment extends TriggerCommunicationFragment implements GeneratedComponentManagerHolder {

    /**
     * Assigned once by initContextWrapper and kept afterwards, so every later getContext returns
     * this same object.
     */
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();
    /**
     * Volatile so the lock-free read in componentManager sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManagerCache;
    public boolean contextInjected;

    /**
     * Stops repeated onAttach calls from injecting fields a second time.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((FeedbackInjector) generatedComponent()).inject((FeedbackFragment) this);
        }
    }

    /**
     * Also checks that an earlier wrapper unwraps to this very activity; a fragment kept across
     * activities fails that check instead of reusing the old wrapper.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((FeedbackInjector) generatedComponent()).inject((FeedbackFragment) this);
        }
    }

    /**
     * The early null applies only with no host context and the fix flag off; otherwise the wrapper
     * is returned.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    /**
     * Cloning the inflater around a wrapper lets views inflated for this fragment reach its
     * component.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Reads the flag only alongside the first wrapper build; later calls leave both fields
     * unchanged.
     */
    public final void initContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * After the first call no lock is taken; the inner check keeps racing threads from creating
     * two managers.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerCache;
    }
}
