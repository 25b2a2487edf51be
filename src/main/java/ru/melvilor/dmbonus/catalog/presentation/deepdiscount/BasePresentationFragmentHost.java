/*
 * Gives a BaseScreenFragment subclass Hilt injection. The first onAttach call injects the
 * fragment, cast to DeepDiscountEndedFragment, through DeepDiscountBaseFragmentComponent, using a
 * component manager that is built lazily and at most once. getContext, onGetLayoutInflater and the
 * default ViewModel factory all hand out wrapped versions tied to that component. The wrapper and
 * the injected flag are created or set on attach and reused after that.
 */
package ru.melvilor.dmbonus.catalog.presentation.deepdiscount;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class BasePresentationFragmentHost extends ru.melvilor.dmbonus.basepresentation.BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Built the first time initViewComponentManager runs and never replaced afterwards.
     */
    public android.content.ContextWrapper viewComponentManager;

    public boolean injected;

    public BasePresentationFragmentHost() {
        injected = false;
    }

    public final void initViewComponentManager()
    {
        if (viewComponentManager == null)
        {
            // The null check means both the wrapper and disableGetContext are taken from the first
            // base context seen; later attaches reuse them.
            viewComponentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext()
    {
        // When detached (base context null) with the flag off, this returns null; otherwise it
        // creates the wrapper if needed and returns it instead of the raw context.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initViewComponentManager();
        return viewComponentManager;
    }

    public boolean disableGetContext;

    /**
     * The unlocked first check avoids synchronizing once the manager exists. The second check
     * inside the lock prevents a duplicate manager when two threads race, and volatile publishes
     * the finished object.
     */
    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (componentManagerInstance == null)
        {
            synchronized (componentManagerLock)
            {
                if (componentManagerInstance == null)
                {
                    componentManagerInstance = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInstance;
    public final Object componentManagerLock = new Object();

    @Override public final Object generatedComponent() {
	    return componentManager().generatedComponent();
	}

	@Override public final void onAttach(Activity activity)
	{
	    super.onAttach(activity);
        // Re-attachment is accepted only to the Activity the existing wrapper was built for; the
        // first attach passes because the wrapper is null.
        dagger.hilt.internal.Preconditions.checkState(viewComponentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(viewComponentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
	    initViewComponentManager();
	    // The flag keeps injection to one call even though either overload, or both, may run.
	    if (!injected)
	    {
            injected = true;
            ((DeepDiscountBaseFragmentComponent)generatedComponent()).injectBaseFragment((DeepDiscountEndedFragment) this);
        }
    }

    /**
     * This overload does no Activity check; it only ensures the wrapper and the one-time
     * injection.
     */
    @Override public final void onAttach(Context context)
    {
        super.onAttach(context);
        initViewComponentManager();
        if (!injected)
        {
            injected = true;
            ((DeepDiscountBaseFragmentComponent)generatedComponent()).injectBaseFragment((DeepDiscountEndedFragment) this);
        }
    }

	@Override public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
	    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
	    // Views inflated through the clone get the wrapped context and therefore this fragment's
	    // component.
	    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
	    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
