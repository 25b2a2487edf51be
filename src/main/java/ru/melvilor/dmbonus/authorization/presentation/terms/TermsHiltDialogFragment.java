package ru.melvilor.dmbonus.authorization.presentation.terms;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

/**
 * Bottom-sheet variant of the injection base. onAttach casts this to TermsFragment, so other
 * subclasses throw ClassCastException.
 */
public abstract class TermsHiltDialogFragment extends BaseBottomSheetDialogFragment implements dagger.hilt.internal.c {
    public dagger.hilt.android.internal.managers.h componentContext;
    public boolean contextReady;
    public volatile dagger.hilt.android.internal.managers.e componentManagerInstance;
    public final Object componentLock = new Object();
    /**
     * Guards against double injection when both onAttach overloads fire. Set before the call, so a
     * failed injection is not retried.
     */
    public boolean injected = false;

    @Override
    public final dagger.hilt.android.internal.managers.e componentManager() {
        // Volatile plus a locked recheck ensures a single manager instance per dialog, even under
        // concurrent first access.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new dagger.hilt.android.internal.managers.e(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override // dagger.hilt.internal.c
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only while detached and contextReady is false. Otherwise it always returns
        // the wrapped context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.h(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((TermsDialogInjector) generatedComponent()).injectTermsDialog((TermsFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.h contextWrapper = this.componentContext;
        // Must run before ensureComponentContext. It is false only when an earlier wrapper's e.b
        // is a different activity.
        boolean sameActivity = contextWrapper == null || dagger.hilt.android.internal.managers.e.b(contextWrapper) == activity;
        dagger.hilt.internal.d.a(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((TermsDialogInjector) generatedComponent()).injectTermsDialog((TermsFragment) this);
        }
    }

    // Wraps the host context once, on first attach.
    public final void ensureComponentContext() {
        dagger.hilt.android.internal.managers.h contextWrapper;
        // componentContext is never cleared, so the first attach's context and contextReady
        // persist for the dialog's lifetime.
        if (this.componentContext == null) {
            contextWrapper = new dagger.hilt.android.internal.managers.h(super.getContext(), this);
            this.componentContext = contextWrapper;
            this.contextReady = dagger.hilt.android.flags.a.a(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a.a(this, super.getDefaultViewModelProviderFactory());
    }
}
