/*
 * Supplies the injection plumbing for NewStoreConfirmationBottomSheet, a bottom sheet dialog
 * fragment. On the first attach it wraps the host context once and asks a lazily built component
 * manager for a component that injects the sheet. The injected flag lets only one of the two
 * onAttach overloads perform the injection. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory reuse the same wrapper or component, so inflated views and
 * view models get the injected bindings. onAttach(Activity) checks that any existing wrapper
 * belongs to the activity now attaching and fails otherwise.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.newstoreconfirmationbottomsheet;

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

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

public abstract class NewStoreConfirmationBottomSheetHiltBase extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Created lazily by initHiltContext around the host context and kept for the fragment's
     * lifetime; later calls reuse it instead of wrapping again.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * True only when the get-context-fix flag is disabled; getContext then returns the cached
     * wrapper even once the fragment has no host context.
     */
    public boolean contextInjected;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // If the host context exists, initHiltContext is called first so the wrapper is ready. A
        // detached sheet gets null unless contextInjected was set earlier.
        if (super.getContext() != null || contextInjected) {
this.initHiltContext();
            return this.componentContext;
        } else {
            return null;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initHiltContext() {
        // The null check makes this idempotent, so getContext, both onAttach overloads and
        // repeated calls all share one wrapper.
        if (componentContext == null) {
                    componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Created lazily with double-checked locking.
        if (componentHolder == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a manager; the volatile field makes the finished object visible to
                // others.
                synchronized (componentLock) {
                    if (componentHolder == null) {
                        componentHolder = new FragmentComponentManager(this);
                    }
                }
            }
        return componentHolder;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
                this.initHiltContext();
        // injected is set before the component call, so a later onAttach on the same instance does
        // not inject again.
        if (!injected) {
            injected = true;
            ((NewStoreConfirmationBottomSheetInjector) generatedComponent()).inject((NewStoreConfirmationBottomSheet) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
                this.initHiltContext();
        if (!injected) {
            injected = true;
            ((NewStoreConfirmationBottomSheetInjector) generatedComponent()).inject((NewStoreConfirmationBottomSheet) this);
        }
    }
}
