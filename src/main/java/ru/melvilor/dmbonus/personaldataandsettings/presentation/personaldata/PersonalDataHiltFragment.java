/*
 * Hilt injection base for the personal data fragment. On first attach it casts the lazily built
 * component to PersonalDataInjector and injects itself once. It also routes getContext and
 * inflated views through a context wrapper created once, from the first host; reattaching to
 * another activity fails a state check. Casting this to PersonalDataFragment requires that
 * subclass.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata;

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

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class PersonalDataHiltFragment extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    /**
     * Created lazily from super.getContext and kept for the fragment's lifetime.
     */
    public ContextWrapper contextWrapper;
    public boolean hasContextFlag;
    /**
     * Volatile so that a manager created under componentLock is seen fully built by threads that
     * skip the lock.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // When detached this returns null as a plain fragment does, unless the wrapper was created
        // with the get-context fix disabled; in that case the earlier wrapper is returned.
        if (super.getContext() == null && !this.hasContextFlag) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // If super.onAttach(Context) has already run onAttach(Activity), the flag is set and this
        // branch is skipped, so injection happens only once.
        if (!this.injected) {
            this.injected = true;
            ((PersonalDataInjector) generatedComponent()).inject((PersonalDataFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone get a context wrapper bound to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Uses super.getContext, because the overridden getContext calls this method.
            this.hasContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // The unlocked check is the fast path; the locked recheck stops two threads from each
        // building a manager.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        boolean isSameActivity = false;
        // On the first attach there is no wrapper, so the check passes; a later attach passes only
        // if the wrapper's activity is the same instance.
        if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
            isSameActivity = true;
        }
        Preconditions.checkState(isSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((PersonalDataInjector) generatedComponent()).inject((PersonalDataFragment) this);
        }
    }
}
