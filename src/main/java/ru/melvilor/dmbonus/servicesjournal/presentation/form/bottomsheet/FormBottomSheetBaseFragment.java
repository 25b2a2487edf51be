package ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog;

/**
 * Base class for ServicesFormBottomSheet only: both onAttach overloads cast this to that type, so
 * another subclass throws ClassCastException when first attached.
 */
public abstract class FormBottomSheetBaseFragment extends LegacyBottomSheetDialog implements dagger.hilt.internal.c {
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
        // The first call creates componentContext and reads the flag together; later calls reuse
        // them.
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
        // componentContext is kept for the object's lifetime, so attaching to a second, different
        // activity fails this check.
        dagger.hilt.internal.d.a(
                componentContext == null || dagger.hilt.android.internal.managers.e.b(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Setting the flag first keeps injection to one run across both onAttach overloads. A
        // failed injection is not attempted again.
        if (!injected) {
            injected = true;
            ((FormBottomSheetInjector) generatedComponent()).injectFormBottomSheet((ServicesFormBottomSheet) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((FormBottomSheetInjector) generatedComponent()).injectFormBottomSheet((ServicesFormBottomSheet) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a context derived from this fragment, not the raw host context.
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
     * Double-checked locking. The volatile field ensures threads that skip the lock see a fully
     * constructed manager.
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
