/*
 * Hilt base for a Material bottom sheet dialog. It lazily builds one FragmentComponentManager per
 * fragment and wraps both the fragment's context and its layout inflater so that lookups go
 * through that component. Default view model creation is routed through Hilt's fragment factory.
 * Both onAttach overloads set up the wrapped context first and then run the injection step once,
 * guarded by the injected flag.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.snowplowsettings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class SnowplowSettingsSheetBase extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Created once in initComponentContext and then reused; it stays null until the first attach,
     * or the first getContext call made while a host context exists.
     */
    public ContextWrapper componentContext;
    /**
     * Set from Hilt's getContext-fix flag when the wrapper is created. While it is true,
     * getContext keeps returning the wrapper even after the host context is gone.
     */
    public boolean contextInjected;
    /**
     * Marked volatile so that the unsynchronized first check in componentManager sees a fully
     * built instance.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Keeps the injection step to at most one run, even if both onAttach overloads are called.
     */
    public boolean injected = false;

    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // When the fragment has no host context and the fix flag is false, this returns null
        // instead of wrapping a null context.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Throws ClassCastException if the component is not a SnowplowSettingsComponent, or if
            // this object is not a SnowplowSettingsBottomSheet. getClass throws if the component is
            // null.
            SnowplowSettingsComponent component = (SnowplowSettingsComponent) generatedComponent();
            SnowplowSettingsBottomSheet sheet = (SnowplowSettingsBottomSheet) this;
            component.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone uses a Hilt wrapper built from the inflater, so views inflated through it
        // resolve against this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager is built, and
        // the inner check stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // If a wrapper already exists for a different activity, sameActivity becomes false and
        // checkState throws with the message below.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            SnowplowSettingsComponent component = (SnowplowSettingsComponent) generatedComponent();
            SnowplowSettingsBottomSheet sheet = (SnowplowSettingsBottomSheet) this;
            component.getClass();
        }
    }
}
