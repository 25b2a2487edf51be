package ru.melvilor.dmbonus.servicesjournal.presentation.product;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

/**
 * Base class for ServicesProductFragment only: both onAttach overloads cast this to that type, so
 * any other subclass throws ClassCastException on first attach.
 */
public abstract class ProductBaseFragment extends BaseScreenFragment implements dagger.hilt.internal.c {
    public dagger.hilt.android.internal.managers.h componentContext;
    public volatile dagger.hilt.android.internal.managers.e componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Once detached, report no context unless the get-context fix is disabled
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // The first call creates componentContext and reads the flag; later calls reuse them.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.h componentContext = this.componentContext;
        // componentContext is never cleared, so a later attach to a different activity fails this
        // check instead of keeping old bindings.
        dagger.hilt.internal.d.a(
                componentContext == null || dagger.hilt.android.internal.managers.e.b(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The flag is set before injecting, so injection runs once across both onAttach overloads
        // and is not retried if it throws.
        if (!injected) {
            injected = true;
            ((ProductInjector) generatedComponent()).injectProductFragment((ServicesProductFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((ProductInjector) generatedComponent()).injectProductFragment((ServicesProductFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context built from this fragment.
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.h(inflater, this));
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new dagger.hilt.android.internal.managers.h(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.a.a(super.getContext());
        }
    }

    public boolean disableGetContextFix;

    /**
     * Double-checked locking. volatile makes the manager built under the lock safely visible to
     * threads that skip it.
     */
    @Override
    public final dagger.hilt.android.internal.managers.e componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.e(this);
                }
            }
        }
        return componentManager;
    }
}
