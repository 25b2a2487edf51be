/*
 * Provides the Hilt dependency-injection plumbing for a bottom-sheet dialog. It lazily builds one
 * FragmentComponentManager, wraps the fragment's context and layout inflater so that getContext()
 * and inflated views see the component-aware wrapper, and injects the concrete dialog on attach.
 * Both onAttach overloads build the wrapper through initHiltContext before injecting, and the
 * injected flag limits injection to one call per instance. The concrete subclass must be
 * InviteFreezeDialog, because both attach paths cast this to it before calling inject.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.invitefreeze;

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

public abstract class InviteFreezeBaseFragment extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {

    /**
     * Created once by initHiltContext from the base fragment's context; getContext() returns this
     * wrapper instead of the raw context.
     */
    public ContextWrapper componentContext;

    /**
     * Volatile so that the unlocked null test in componentManager() sees a fully built manager
     * from any thread.
     */
    public volatile FragmentComponentManager componentManagerInstance;

    public final Object componentLock = new Object();

    public boolean fragmentContextFixEnabled;

    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels obtained through the default factory go through Hilt's fragment factory,
        // which wraps the superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initHiltContext() {
        if (this.componentContext == null) {
            Context origContext = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(origContext, this);
            // Recorded together with componentContext and read only by getContext() when the base
            // context is null.
            this.fragmentContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initHiltContext();
        if (!this.injected) {
            this.injected = true;
            ((InviteFreezeInjector) generatedComponent()).inject((InviteFreezeDialog) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflaterCloned = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a wrapper of its own context, so views inflated for this
        // fragment can reach the fragment's component.
        inflaterCloned = inflaterCloned.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterCloned, this));
        return inflaterCloned;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the first caller builds the manager under componentLock, and
        // later callers skip the lock once the field is set.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public final Context getContext() {
        // When the fragment has no base context and the flag is false, callers get null rather
        // than a wrapper.
        if (super.getContext() == null && !this.fragmentContextFixEnabled) {
            return null;
        }
        initHiltContext();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper left from an earlier attach must belong to the same activity that is now
        // attaching, otherwise this check fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        if (!this.injected) {
            this.injected = true;
            ((InviteFreezeInjector) generatedComponent()).inject((InviteFreezeDialog) this);
        }
    }
}
