/*
 * Base bottom sheet fragment that wires Hilt injection into UiDemoBottomSheetDialog. Attaching
 * wraps the host context, lazily builds a FragmentComponentManager, and casts its component to
 * SheetGeneratedInjector to inject the subclass a single time. getContext and onGetLayoutInflater
 * expose the wrapped context, so views and lookups can reach the component. The default ViewModel
 * factory also goes through Hilt.
 */
package ru.melvilor.dmbonus.uidemo.dialog;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

public abstract class Hilt_UidemoSheetDialog extends BaseBottomSheetDialogFragment implements
        dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Wrapped context, built on first attach or getContext and then kept for the fragment's
     * lifetime.
     */
    public android.content.ContextWrapper componentContext;

    public boolean disableGetContextFix;

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_UidemoSheetDialog() {
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null while detached, since disableGetContextFix is false until
        // initializeComponentContext has run at least once.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read a single time, alongside building the wrapper.
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Shared guard: whichever onAttach overload runs first performs injection and later calls
        // do nothing.
        if (!injected) {
            injected = true;
            ((SheetGeneratedInjector) generatedComponent())
                    .injectSheetDialog((UiDemoBottomSheetDialog) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the wrapped context into every view it creates.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // The volatile field lets later calls skip the lock; rechecking inside the lock stops a
        // second manager being created by a concurrent caller.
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
        android.content.ContextWrapper componentContext = this.componentContext;
        // Rejects a second attach to a different activity, because the cached wrapper would still
        // reference the first one.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((SheetGeneratedInjector) generatedComponent())
                    .injectSheetDialog((UiDemoBottomSheetDialog) this);
        }
    }
}
