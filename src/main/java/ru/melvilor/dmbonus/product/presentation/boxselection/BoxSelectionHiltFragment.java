/*
 * Adds Hilt injection to the box selection bottom sheet, whose concrete class must be
 * BoxSelectionFragment since this is cast to it. Attaching wraps the base context via
 * FragmentComponentManager, lazily creates the component, then injects the fragment a single time
 * through BoxSelectionInjector. Context, inflater and default ViewModel factory requests are all
 * answered with Hilt-aware objects built from that shared state.
 */
package ru.melvilor.dmbonus.product.presentation.boxselection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog;

public abstract class BoxSelectionHiltFragment extends LegacyBottomSheetDialog implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Context wrapper made once by initComponentContext and then reused for every later getContext
     * call.
     */
    public ContextWrapper componentContext;
    /**
     * Guards injection so it runs on whichever onAttach overload comes first and is skipped by the
     * other.
     */
    public boolean injected;
    /**
     * When true, getContext hands out the wrapper even while super.getContext() is null.
     */
    public boolean useHiltContext;
    public final Object componentManagerLock;
    /**
     * Read without the lock first, so it is volatile to make the manager written under the lock
     * visible to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public BoxSelectionHiltFragment() {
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
        // Null only when there is no base context and the flag is false; otherwise the wrapper is
        // returned.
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
            // The wrapper and the flag are both derived from the base context at this moment, so
            // this must run after super.onAttach has set it.
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.useHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        // The flag is set before injection starts, so a second attach callback does not repeat it.
        if(!this.injected) {
            this.injected = true;
            ((BoxSelectionInjector)this.generatedComponent()).injectFragment(((BoxSelectionFragment)this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a Hilt wrapper lets views inflated for this sheet resolve the fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer null test avoids locking on every call, the inner one
        // prevents two managers being created.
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
        // The stored wrapper belongs to the first activity, so a different activity on reattach
        // fails this check with an IllegalStateException.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        if(!this.injected) {
            this.injected = true;
            ((BoxSelectionInjector)this.generatedComponent()).injectFragment(((BoxSelectionFragment)this));
        }
    }
}
