/*
 * Supplies Hilt field injection for the add-favorite delivery selection bottom sheet, which must
 * really be an AddFavoriteDeliverySelectionFragment because this is cast to it. On attach the base
 * context is wrapped through FragmentComponentManager, the component is built lazily, and the
 * fragment injects itself once through AddFavoriteDeliverySelectionInjector. getContext, the
 * layout inflater and the default ViewModel factory then all hand out Hilt-aware versions.
 */
package ru.melvilor.dmbonus.product.presentation.addfavoritedeliveryselection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog;

public abstract class AddFavoriteDeliverySelectionHiltFragment extends LegacyBottomSheetDialog implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Hilt wrapper around the base context, created on the first initComponentContext call and
     * never reset in this class.
     */
    public ContextWrapper componentContext;
    /**
     * Set before the inject call so the two onAttach overloads inject only once between them.
     */
    public boolean injected;
    /**
     * Copied from Hilt's get-context flag; when true, getContext keeps returning the wrapper even
     * after the base context is null.
     */
    public boolean useHiltContext;
    public final Object componentManagerLock;
    /**
     * Volatile so the double-checked lock in componentManager never exposes a half-built manager
     * to another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public AddFavoriteDeliverySelectionHiltFragment() {
        super();
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Detached with the flag off gives null, as a plain fragment would; otherwise the wrapper
        // is returned, built first if needed.
        if(super.getContext() == null && !this.useHiltContext) {
            return null;
        }
        this.initComponentContext();
        return this.componentContext;
    }

    @Override  // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        if(this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.useHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        if(!this.injected) {
            this.injected = true;
            ((AddFavoriteDeliverySelectionInjector)this.generatedComponent()).injectFragment(((AddFavoriteDeliverySelectionFragment)this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a Hilt wrapper around the inflater's context, so they can reach this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The unlocked read skips the lock once the manager exists; the second read inside the
        // lock stops two threads from each creating one.
        if(this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if(this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentContext = this.componentContext;
        // The wrapper is kept from the first attach, so reattaching to a different activity would
        // leave it pointing at the old one and fails here instead.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        if(!this.injected) {
            this.injected = true;
            ((AddFavoriteDeliverySelectionInjector)this.generatedComponent()).injectFragment(((AddFavoriteDeliverySelectionFragment)this));
        }
    }
}
