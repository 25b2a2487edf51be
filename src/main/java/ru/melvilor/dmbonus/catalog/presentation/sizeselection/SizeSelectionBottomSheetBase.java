/*
 * Hooks a bottom sheet dialog into Hilt's fragment component so its fields are injected on attach.
 * Either onAttach overload first builds a context wrapper over the host context. Then, once per
 * instance, it casts the lazily created component to SizeSelectionBottomSheetInjector and injects
 * itself as a SizeSelectionDialog. getContext, the layout inflater and the view model factory all
 * go through that wrapper or component, so lookups made from the dialog resolve against the same
 * component.
 */
package ru.melvilor.dmbonus.catalog.presentation.sizeselection;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog;

public abstract class SizeSelectionBottomSheetBase extends LegacyBottomSheetDialog implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public android.content.ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before the inject call so that, if both onAttach overloads run for one attach, injection
     * still happens only once.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // The flag stays false until initContextWrapper has run, so a detached dialog yields null;
        // once it is set true, the retained wrapper is returned even with no host context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The cast to SizeSelectionDialog throws ClassCastException unless the runtime instance is
        // that type.
        if (!injected) {
            injected = true;
            ((SizeSelectionBottomSheetInjector) generatedComponent()).injectSizeSelectionBottomSheet(((SizeSelectionDialog)this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // The volatile field lets the unlocked read see a fully built manager, and the second
        // check under the lock keeps two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // A stored wrapper must belong to the activity now attaching; otherwise this fails with
        // the given message.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((SizeSelectionBottomSheetInjector) generatedComponent()).injectSizeSelectionBottomSheet(((SizeSelectionDialog)this));
        }
    }
}
