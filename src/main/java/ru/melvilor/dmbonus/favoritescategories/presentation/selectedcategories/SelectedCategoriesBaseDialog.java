/*
 * Gives the selected-categories bottom-sheet dialog its Hilt wiring. The first attach builds a
 * context wrapper and then injects the concrete SelectedCategoriesFragment through a lazily
 * created, cached fragment component. Later context and inflater requests use that wrapper, and
 * ViewModel creation is routed through Hilt's factory. onAttach casts this to
 * SelectedCategoriesFragment, so another subclass would throw ClassCastException.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Базовый класс Hilt для диалога: оборачивает контекст фрагмента и внедряет зависимости при присоединении.
 */
public abstract class SelectedCategoriesBaseDialog extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {

    /**
     * Null until the first initContextWrapper call; afterwards fixed for the life of the instance.
     */
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManagerCache;
    public boolean contextInjected;

    /**
     * Keeps a second onAttach from injecting fields again.
     */
    public boolean injected = false;

    /**
     * Wrapper is built before injection so the component sees this fragment's context.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((SelectedCategoriesInjector) generatedComponent()).inject((SelectedCategoriesFragment) this);
        }
    }

    /**
     * Adds a state check that an earlier wrapper unwraps to the same activity being attached now;
     * a null wrapper means first attach and always passes.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((SelectedCategoriesInjector) generatedComponent()).inject((SelectedCategoriesFragment) this);
        }
    }

    /**
     * Returns null only when the host context is null and the fix flag was off; in every other
     * case the wrapper, which can outlive the host context.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    /**
     * Inflater is cloned around a wrapper so views inflated for this dialog resolve through its
     * component.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Only the first call builds the wrapper and reads the flag; later calls change nothing.
     */
    public final void initContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerCache;
    }
}
