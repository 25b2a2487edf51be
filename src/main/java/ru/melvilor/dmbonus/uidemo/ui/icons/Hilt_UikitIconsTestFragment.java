package ru.melvilor.dmbonus.uidemo.ui.icons;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import org.jetbrains.annotations.NotNull;

import ru.melvilor.dmbonus.basepresentation.dialog_search.BaseSearchDialogFragment;
import ru.melvilor.dmbonus.basepresentation.dialog_search.SearchViewModel;

/**
 * A fragment that inherits from this one will have Hilt injection for its members.
 */
public abstract class Hilt_UikitIconsTestFragment extends BaseSearchDialogFragment implements GeneratedComponentManagerHolder {
	/**
	 * volatile is required for the double-checked read in componentManager to see a fully built
	 * object.
	 */
	private volatile FragmentComponentManager componentManager;

	private final Object componentManagerLock = new Object();

	// This is set to true after injection occurs in order to guarantee injection happens only once.
	private boolean injected = false;

	/**
	 * Returns the cached component manager or creates one as needed.
	 * @return the cached component manager
	 */
	@Override
	final public FragmentComponentManager componentManager() {
		if (componentManager == null) {
			synchronized (componentManagerLock) {
				if (componentManager == null) {
					// An overridden createComponentManager runs here, at most once per instance.
					componentManager = createComponentManager();
				}
			}
		}

		return componentManager;
	}

	/**
	 * @return a new component manager for this fragment
	 */
	public FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	/**
	 * Only the first call creates componentContext and reads the flag; later calls leave both
	 * unchanged.
	 */
	private void initializeComponentContext() {
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	private ContextWrapper componentContext;

	private boolean disableGetContextFix;

	/**
	 * Returns the wrapped component context, or null while the fragment has no context
	 * unless the get-context fix is disabled.
	 */
	@Override
	public Context getContext() {
	  	// With the flag set, a detached fragment still gets the context cached from its earlier
	  	// attach.
	  	if (super.getContext() == null && !disableGetContextFix) {
			return null;
	  	}

	  	initializeComponentContext();
		return componentContext;
	}

	/**
	 * Wraps the inflater so that views are created with the component context.
	 */
	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
	  	LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
	  	// Each call makes a fresh clone whose context is built from this inflater and this
	  	// fragment.
	  	return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
	  	return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	@NotNull
	public abstract SearchViewModel getViewModel();

	/**
	 * Injects the fragment once.
	 */
	public void inject() {
		// The component must implement UikitIconsTestFragment_GeneratedInjector and this must be a
		// UikitIconsTestFragment, or the casts throw ClassCastException.
		if (!injected) {
		      injected = true;
		      ((UikitIconsTestFragment_GeneratedInjector) generatedComponent())
						  .injectUikitIconsTestFragment((UikitIconsTestFragment) this);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		initializeComponentContext();
		inject();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Read before initializeComponentContext so the first attach passes on null; afterwards
		// the earlier context is compared with activity.
		ContextWrapper wrappedActivity = componentContext;
		dagger.hilt.internal.Preconditions.checkState(
			wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
			"onAttach called multiple times with different Context! Hilt Fragments should not be retained."
		);
		initializeComponentContext();
		inject();
	}

}
