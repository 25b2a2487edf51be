/*
 * Base for a bottom sheet dialog that gets its dependencies from a Hilt fragment component: the
 * component manager is created lazily once, the fragment's context and layout inflater are wrapped
 * so the component can be reached from them, and the first attach injects the fragment. Both
 * onAttach overloads run initHiltContext before injecting and share the injected flag, so each
 * instance is injected once whichever overload runs first. Because of the injector cast, only a
 * PetTermsDialogFragment subclass can be attached; any other subclass fails with a
 * ClassCastException in onAttach.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.terms;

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

public abstract class HiltBaseFragment extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Wrapper around the base context, built on first need by initHiltContext and returned by
     * getContext from then on.
     */
    public ContextWrapper hiltContext;
    public boolean hiltFlagEnabled;
    public volatile FragmentComponentManager componentManagerHolder;

    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile holder lets the common path skip the lock, and the
        // second check inside the lock stops two threads from each creating a manager.
        if (this.componentManagerHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerHolder == null) {
                    this.componentManagerHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerHolder;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        Context context = super.getContext();
        // With no base context, null is returned unless hiltFlagEnabled is set; that flag is only
        // set together with hiltContext, so in that case the wrapper from an earlier attach is
        // returned.
        if (context == null && !this.hiltFlagEnabled) {
            return null;
        }
        this.initHiltContext();
        return this.hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initHiltContext() {
        if (this.hiltContext == null) {
            Context context = super.getContext();
            this.hiltContext = FragmentComponentManager.createContextWrapper(context, this);
            // Computed once, alongside hiltContext, and read by getContext to decide what to
            // return once the base context is gone.
            this.hiltFlagEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initHiltContext();
        // A later attach, for example after the fragment is detached and added again, does not
        // inject a second time.
        if (this.injected) return;
        this.injected = true;
        ((FragmentInjector) this.generatedComponent()).inject((PetTermsDialogFragment) this);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see the wrapped context instead of the bare one.
        return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContext = this.hiltContext;
        // On a repeated attach the existing wrapper must belong to this same activity, otherwise
        // the state check fails with the given message.
        Preconditions.checkState(hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initHiltContext();
        if (this.injected) return;
        this.injected = true;
        ((FragmentInjector) this.generatedComponent()).inject((PetTermsDialogFragment) this);
    }

}
