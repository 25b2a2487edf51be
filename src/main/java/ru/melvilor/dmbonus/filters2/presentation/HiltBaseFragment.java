/*
 * Connects a fragment to Hilt. It lazily creates a single FragmentComponentManager, wraps the host
 * context so lookups see the fragment's component, and injects the fragment on first attach. Both
 * onAttach overloads share the bug57285_injected flag, so injection runs only once whichever
 * overload is called. getContext relies on calculateContextWrapper, which each onAttach runs.
 */
package ru.melvilor.dmbonus.filters2.presentation;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

/**
 * Hilt base for FiltersSecondFragment. The onAttach overloads cast this to FiltersSecondFragment, so
 * any other subclass fails there with ClassCastException.
 */
public abstract class HiltBaseFragment extends BaseScreenFragment
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Created once by calculateContextWrapper and kept afterwards; onAttach(Activity) compares its
   * activity with the one being attached.
   */
  public android.content.ContextWrapper bug57285_ComponentWrapper;

  public boolean bug57285_componentAdded;

  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean bug57285_injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final Context getContext() {
    // When the base context is null and bug57285_componentAdded is false, this returns null, as an
    // unattached fragment would; otherwise it returns the wrapper, building it first if needed.
    if (super.getContext() == null && !bug57285_componentAdded) {
      return null;
    }
    calculateContextWrapper();
    return bug57285_ComponentWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory is layered over the inherited factory, so view models requested
    // through the default factory can be injected.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
        .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    calculateContextWrapper();
    if (!bug57285_injected) {
      bug57285_injected = true;
      ((FragmentInjector) generatedComponent()).inject((FiltersSecondFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Cloning the inflater into a ContextWrapper gives views inflated by this fragment the
    // Hilt context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void calculateContextWrapper() {
    // The null check means the wrapper and bug57285_componentAdded are set only on the first call,
    // using the context available at that moment.
    if (bug57285_ComponentWrapper == null) {
      Context superContext = super.getContext();
      bug57285_ComponentWrapper =
          dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superContext, this);
      bug57285_componentAdded =
          dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // Double-checked locking on componentLock, together with the volatile field, makes
      // concurrent first calls create only one manager.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper componentWrapper =
        bug57285_ComponentWrapper;
    // Throws if a wrapper already exists for a different activity, for example when the same
    // fragment instance is attached to a new activity.
    dagger.hilt.internal.Preconditions.checkState(
        componentWrapper == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    calculateContextWrapper();
    if (!bug57285_injected) {
      bug57285_injected = true;
      ((FragmentInjector) generatedComponent()).inject((FiltersSecondFragment) this);
    }
  }
}
