/*
 * Sets up dependency injection for a bottom-sheet dialog fragment through Hilt's fragment
 * component manager. On the first attach it builds a context wrapper, gets the component through
 * componentManager, and hands this fragment, cast to CartDeleteProductsFragment, to that component
 * as a FragmentInjector. getContext, the layout inflater and the view-model factory all go through
 * Hilt, so the fragment and the views it inflates resolve dependencies from the fragment
 * component.
 */
package ru.melvilor.dmbonus.cartdeleteproducts.presentation;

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

public abstract class InjectableDialogFragment extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper hiltContextWrapper;

    public boolean contextWrapperFlag;

    /**
     * volatile so that the double-checked creation in componentManager hands other threads a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManagerInstance;

    public final Object componentLock = new Object();

    /**
     * Set before injecting, so injection runs once per instance even when both onAttach overloads
     * run for the same attach.
     */
    public boolean injectionDone = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach the super context is null and the flag is still false, so null is
        // returned; once the flag has been set true, the wrapper is still returned after the super
        // context goes null.
        if (super.getContext() == null && !contextWrapperFlag) {
            return null;
        }
        ensureContextWrapper();
        return hiltContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (hiltContextWrapper == null) {
            hiltContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Computed only once, together with the wrapper.
            contextWrapperFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();

        if (!injectionDone) {
            injectionDone = true;
            // generatedComponent must implement FragmentInjector and this must be a
            // CartDeleteProductsFragment; a mismatch in either cast throws ClassCastException.
            FragmentInjector fragmentInjector = (FragmentInjector) generatedComponent();

            CartDeleteProductsFragment cartDeleteProductsFragment = ((CartDeleteProductsFragment)this);
            fragmentInjector.injectFragment(cartDeleteProductsFragment);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects an attach to a different activity: if a wrapper already exists, it must belong
        // to the given activity, or IllegalStateException is thrown with this message.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();

        if (!injectionDone) {
            injectionDone = true;
            FragmentInjector fragmentInjector = (FragmentInjector) generatedComponent();

            CartDeleteProductsFragment cartDeleteProductsFragment = ((CartDeleteProductsFragment)this);
            fragmentInjector.injectFragment(cartDeleteProductsFragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so that views it inflates get a context wrapped for this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }
}
