/*
 * Hooks a bottom sheet dialog into Hilt injection. Whichever onAttach overload runs first builds
 * the fragment component on demand and injects the dialog once, cast to
 * DeepDiscountEndedBottomSheet, through DeepDiscountBottomSheetComponent. The context, layout
 * inflater and default ViewModel factory it hands out are wrapped so that views and ViewModels
 * resolve against that component. The shared state is the lazily built component manager, the
 * wrapped context and the injected flag. initViewComponentManager runs from both onAttach
 * overloads and again lazily from getContext.
 */
package ru.melvilor.dmbonus.catalog.presentation.deepdiscount;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class BasePresentationBottomSheetHost extends ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog implements dagger.hilt.internal.GeneratedComponentManagerHolder {
	/**
	 * Context wrapper built once from the base context and then returned by getContext in place of
	 * it.
	 */
	public android.content.ContextWrapper viewComponentManager;

	/**
	 * Stays true after the first injection, so injection happens at most once per instance even if
	 * both onAttach overloads run or the dialog is attached again.
	 */
	public boolean injected;

	public BasePresentationBottomSheetHost() {
		injected = false;
	}

    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // A first attach always passes because the wrapper is still null; a later attach passes
        // only if the wrapper belongs to this same Activity, otherwise it fails with the given
        // message.
        dagger.hilt.internal.Preconditions.checkState(viewComponentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(viewComponentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initViewComponentManager();
        if (!injected)
        {
            injected = true;
            ((ru.melvilor.dmbonus.catalog.presentation.deepdiscount.DeepDiscountBottomSheetComponent)generatedComponent()).injectBottomSheet((ru.melvilor.dmbonus.legacy.presentation.deepdiscount.DeepDiscountEndedBottomSheet) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
		super.onAttach(context);
		initViewComponentManager();
		if (!injected)
        {
			injected = true;
			((ru.melvilor.dmbonus.catalog.presentation.deepdiscount.DeepDiscountBottomSheetComponent)generatedComponent()).injectBottomSheet((ru.melvilor.dmbonus.legacy.presentation.deepdiscount.DeepDiscountEndedBottomSheet) this);
		}
	}

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInstance;
    public final Object componentManagerLock = new Object();

    /**
     * Double-checked locking: the unsynchronized read keeps the common path lock-free, the second
     * check under componentManagerLock stops two threads from each creating a manager, and
     * volatile makes the fully built instance visible to every reader.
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

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	public final void initViewComponentManager() {
		if (viewComponentManager == null)
		{
			viewComponentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
			// Recorded together with the wrapper and from the same base context, so getContext can
			// decide later how to behave once detached.
			disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	public boolean disableGetContext;

    @Override
    public final Context getContext()
    {
        // While the base context is null and the flag is off, this reports null as a detached
        // fragment would; in every other case it makes sure the wrapper exists and returns it.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initViewComponentManager();
        return viewComponentManager;
    }

	@Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// The cloned inflater carries a wrapped context, so views it inflates see this dialog's
		// component.
		return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Hilt's factory wraps the base factory, so ViewModels requested from this dialog go
		// through Hilt first.
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
