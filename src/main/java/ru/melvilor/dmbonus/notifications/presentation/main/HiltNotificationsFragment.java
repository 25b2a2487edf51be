/*
 * Base fragment that connects NotificationsFragment to Hilt. One FragmentComponentManager is
 * created lazily and shared by generatedComponent and the injection calls. The first onAttach,
 * through either overload, builds a context wrapper and then injects the fragment through
 * NotificationsInjector; later attaches skip injection. getContext, the view-model factory and the
 * layout inflater are all routed through Hilt, so anything inflated or created from this fragment
 * sees its component.
 */
package ru.melvilor.dmbonus.notifications.presentation.main;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class HiltNotificationsFragment extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  public android.content.ContextWrapper hiltContextWrapper;

  public boolean hiltFlag;

  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInstance;

  public final Object lock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null only when the fragment has no context and the compatibility flag is off. In
    // every other case the wrapper is built if needed and returned.
    if (super.getContext() == null && !hiltFlag) {
      return null;
    } else {
      initContextWrapper();
      return hiltContextWrapper;
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      // Marking the fragment as injected first means a repeated attach never injects the same
      // instance twice.
      injected = true;
      ((NotificationsInjector) generatedComponent()).inject((NotificationsFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper wrapper = hiltContextWrapper;
    // Fails when an existing wrapper belongs to a different activity than the one now attaching. A
    // first attach, with no wrapper yet, always passes.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((NotificationsInjector) generatedComponent()).inject((NotificationsFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a Hilt wrapper gives inflated views a context linked to the
    // fragment's component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContextWrapper() {
    // The null check keeps the first wrapper for the fragment's lifetime; only the first call
    // reads the base context and the flag.
    if (hiltContextWrapper == null) {
      Context context = super.getContext();
      hiltContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
      // Stores the flag that getContext checks to choose between null and the wrapper when no base
      // context exists.
      hiltFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // The first check avoids locking once the manager exists; the second, inside the lock, keeps
    // racing threads from each building a manager.
    if (componentManagerInstance == null) {
      synchronized (lock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManagerInstance;
  }
}
