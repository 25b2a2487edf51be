package ru.melvilor.dmbonus.bonus.presentation.about;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

/**
 * Base for BonusCardAboutFragment; onAttach casts this to that type, so any other subclass fails
 * on attach.
 */
public abstract class AboutBaseFragment extends BaseBottomSheetDialogFragment implements dagger.hilt.internal.c {
    public dagger.hilt.android.internal.managers.h contextWrapper;
    public boolean contextWrapperDisabled;
    public volatile dagger.hilt.android.internal.managers.e componentManagerInstance;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override // dagger.hilt.internal.c
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null before attachment unless the flag set in ensureContextWrapper is true.
        if (super.getContext() == null && !this.contextWrapperDisabled) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        // Built once and reused; the flag is read from the same base context at the same moment.
        if (this.contextWrapper == null) {
            this.contextWrapper = new dagger.hilt.android.internal.managers.h(super.getContext(), this);
            this.contextWrapperDisabled = dagger.hilt.android.flags.a.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Both onAttach overloads can run for one attach; the flag keeps injection to a single
        // call.
        if (!this.injected) {
            this.injected = true;
            ((AboutFragmentInjector) generatedComponent()).inject((BonusCardAboutFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflate through a clone of the parent inflater; the original inflater is left
        // unchanged.
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.h(inflater, this));
    }

    @Override
    public final dagger.hilt.android.internal.managers.e componentManager() {
        // Double-checked locking: the volatile field plus the lock ensure only one manager is
        // created across threads.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new dagger.hilt.android.internal.managers.e(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.h currentWrapper = this.contextWrapper;
        // Runs before ensureContextWrapper, so a wrapper from an earlier attach is compared with
        // the new activity.
        dagger.hilt.internal.d.a(currentWrapper == null || dagger.hilt.android.internal.managers.e.b(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((AboutFragmentInjector) generatedComponent()).inject((BonusCardAboutFragment) this);
        }
    }
}
