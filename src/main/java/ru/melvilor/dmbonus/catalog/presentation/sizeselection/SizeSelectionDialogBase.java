/*
 * Gives a bottom sheet fragment Hilt field injection through a fragment-scoped component. On
 * attach, the host context is wrapped once and the component manager is created on first use. The
 * component is then cast to SizeSelectionDialogInjector to inject this instance as a
 * SizeSelectionFragment, at most once per instance. The wrapper backs getContext and inflation,
 * and Hilt's fragment factory wraps the view model factory, so both see the same component.
 */
package ru.melvilor.dmbonus.catalog.presentation.sizeselection;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

public abstract class SizeSelectionDialogBase extends BaseBottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public android.content.ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Flipped before injecting, which keeps a second onAttach overload from injecting again during
     * the same attach.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null when detached before the first initContextWrapper, because
        // disableGetContextFix starts false; after that, a true flag lets the cached wrapper be
        // returned while detached.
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
        // Injection casts this to SizeSelectionFragment, so an instance of any other type fails
        // here with ClassCastException.
        if (!injected) {
            injected = true;
            ((SizeSelectionDialogInjector) generatedComponent()).injectSizeSelectionDialog(((SizeSelectionFragment)this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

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

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // The existing wrapper must belong to this same activity; reattaching to a different one
        // fails with the given message instead of keeping a component bound to the old host.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((SizeSelectionDialogInjector) generatedComponent()).injectSizeSelectionDialog(((SizeSelectionFragment)this));
        }
    }
}
