/*
 * Base for FeatureFlagEditDialogFragment, a bottom sheet dialog, that brings Hilt into its
 * lifecycle. When attached it wraps the host context in a Hilt context wrapper and lazily builds a
 * FragmentComponentManager. It then casts the component to FeatureFlagsEditComponent, which
 * injects nothing. getContext and onGetLayoutInflater hand out the wrapper, and
 * getDefaultViewModelProviderFactory routes ViewModel creation through Hilt. The fields
 * componentContext, featureFlagEnabled and injectionDone are shared by both onAttach overloads, so
 * the component step runs at most once per instance.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.featureflagsedit;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class Hilt_FeatureFlagEditDialogFragment extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public android.content.ContextWrapper componentContext;
    public boolean featureFlagEnabled;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    public final void ensureContextInitialized() {
        // Runs only on the first call, so later calls keep the first wrapper and the first
        // featureFlagEnabled value even if the host context changes.
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // featureFlagEnabled holds what isFragmentGetContextFixDisabled returns; getContext
            // reads it to decide whether to return null.
            this.featureFlagEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when there is no host context and featureFlagEnabled is false;
        // otherwise the wrapper is returned, which after detach is the one built before.
        if (super.getContext() == null && !this.featureFlagEnabled) {
            return null;
        }
        ensureContextInitialized();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so ViewModels can be built by Hilt with the
        // default as fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextInitialized();
        // Both onAttach overloads may run for one attach, and this flag keeps the component step
        // from running twice.
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        // The component declares no members to inject into this fragment.
        FeatureFlagsEditComponent component = (FeatureFlagsEditComponent) generatedComponent();
        // The cast throws ClassCastException if the instance is not a
        // FeatureFlagEditDialogFragment.
        FeatureFlagEditDialogFragment fragment = (FeatureFlagEditDialogFragment) this;
        // Calling getClass throws NullPointerException if the component is null.
        component.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the Hilt wrapper, so views inflated in this dialog resolve
        // their context through Hilt.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentContext;
        // Once a wrapper exists, a second attach must be to the same activity the wrapper resolves
        // to, or checkState throws with the message given.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextInitialized();
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        // The component declares no members to inject into this fragment.
        FeatureFlagsEditComponent component = (FeatureFlagsEditComponent) generatedComponent();
        // The cast throws ClassCastException if the instance is not a
        // FeatureFlagEditDialogFragment.
        FeatureFlagEditDialogFragment fragment = (FeatureFlagEditDialogFragment) this;
        // Calling getClass throws NullPointerException if the component is null.
        component.getClass();
    }
}
