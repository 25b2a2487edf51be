/*
 * Hilt base class for the golden feature list fragment that also connects a StateViewModel to the
 * view. Subclasses supply the view model and override the four empty hooks. onViewCreated routes
 * each UI state to a hook by its status and passes each event to onEvent. Context wrapping, the
 * lazily built component manager and one-time injection of GoldenFeatureFragment through
 * UiStateComponent run in the attach callbacks, so dependencies are set before any view exists.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.view.View;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import org.jetbrains.annotations.NotNull;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;
import ru.melvilor.dmbonus.basepresentation.StateViewModel;
import ru.melvilor.dmbonus.basepresentation.UiEvent;
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder;

public abstract class BaseUiStateFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper hiltContext;
    public boolean hiltEnabled;
    public volatile FragmentComponentManager cachedComponentManager = null;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Null only when no base context exists and the stored Hilt flag is false; otherwise
        // returns the cached wrapper, creating it first if needed.
        if (super.getContext() == null && !this.hiltEnabled) {
            return null;
        }
        ensureHiltContext();
        return this.hiltContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Supplied by the subclass; returning null leaves the view unobserved, so no hook is ever
     * called.
     */
    public abstract StateViewModel getStateViewModel();

    /**
     * Renders each state of the state view model by its status and hands its events to onEvent,
     * while the view is there.
     */
    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StateViewModel stateViewModel = getStateViewModel();
        if (stateViewModel == null) return;
        // Observing with the view lifecycle owner stops delivery when the view is destroyed, and a
        // new view subscribes again on its own onViewCreated, so hooks never touch a dead view.
        FlowLiveDataConversions.asLiveData(stateViewModel.getUiState()).observe(getViewLifecycleOwner(), state -> {
            switch (state.getUiStatus()) {
                case LOADING: onLoadingState(state); break;
                case ERROR: onErrorState(state); break;
                case SUCCESS: onContentState(state); break;
                // Any other status is ignored, so the screen keeps whatever it last drew.
                default: break;
            }
        });
        FlowLiveDataConversions.asLiveData(stateViewModel.getEventFlow()).observe(getViewLifecycleOwner(), event -> {
            // Items from the event flow that are not UiEvent are dropped without reaching onEvent.
            if (event instanceof UiEvent) onEvent((UiEvent) event);
        });
    }

    /**
     * Empty by default; subclasses override only the hooks they need.
     */
    public void onEvent(@NotNull UiEvent event) {
    }

    public void onErrorState(@NotNull UiStatusHolder state) {
    }

    public void onLoadingState(@NotNull UiStatusHolder state) {
    }

    public void onContentState(@NotNull UiStatusHolder state) {
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        // The flag keeps injection to one run even when both attach callbacks fire; a subclass
        // that is not a GoldenFeatureFragment throws ClassCastException here.
        if (!this.injected) {
            this.injected = true;
            ((UiStateComponent) generatedComponent()).inject((GoldenFeatureFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater's context so views inflated by this fragment resolve dependencies
        // from its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureHiltContext() {
        if (this.hiltContext == null) {
            Context context = super.getContext();
            // Built once: later calls keep the first wrapper even if the base context changes.
            this.hiltContext = FragmentComponentManager.createContextWrapper(context, this);
            this.hiltEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on a volatile field creates exactly one manager even when first
        // calls run concurrently.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentContext = this.hiltContext;
        // Rejects a second attach to a different activity once a wrapper already exists.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        if (!this.injected) {
            this.injected = true;
            ((UiStateComponent) generatedComponent()).inject((GoldenFeatureFragment) this);
        }
    }
}
