/*
 * Connects Hilt dependency injection to the main cabinet fragment, which builds on
 * TriggerCommunicationFragment. The component manager is created lazily under a lock and reused.
 * The first attach wraps the context and injects the fragment through CabinetMainInjector.
 * getContext, the layout inflater and the view-model factory all go through that wrapped context
 * or Hilt. The subclass must be a CabinetMainFragment, because injection casts this to that type.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationFragment;

public abstract class HiltCabinetMainFragmentBase extends TriggerCommunicationFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Wrapped context returned by getContext; it stays null until attach calls
     * ensureContextInitialized.
     */
    public android.content.ContextWrapper componentContext;
    /**
     * Read from Hilt's getContext-fix flag; when true, getContext keeps returning the wrapper even
     * after the super context is cleared.
     */
    public boolean contextInjected;
    /**
     * Volatile so that a manager set inside the lock is seen whole by threads that skip the lock.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerField;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so the fragment is injected at most once even if both are
     * called.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null before the first attach instead of building a wrapper from a null super
        // context.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContextInitialized();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models requested from this fragment come from the factory Hilt builds around the
        // platform default.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        // Calls super before building the wrapper, because the wrapper is made from
        // super.getContext.
        super.onAttach(context);
        ensureContextInitialized();
        if (!this.injected) {
            this.injected = true;
            ((CabinetMainInjector) generatedComponent()).inject((CabinetMainFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a wrapper tied to this fragment, so lookups through their context
        // reach its Hilt component.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureContextInitialized() {
        // Only the first call builds a wrapper; later calls keep it, which is what the activity
        // check in onAttach(Activity) relies on.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManagerField == null) {
            // Double-checked locking: one lock-free read once the manager is set, and a second
            // check inside the lock so only one manager is created.
            synchronized (this.componentLock) {
                if (this.componentManagerField == null) {
                    this.componentManagerField = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerField;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentContext;
        // Rejects attaching to a different activity than the one the existing wrapper belongs to.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextInitialized();
        if (!this.injected) {
            this.injected = true;
            ((CabinetMainInjector) generatedComponent()).inject((CabinetMainFragment) this);
        }
    }
}
