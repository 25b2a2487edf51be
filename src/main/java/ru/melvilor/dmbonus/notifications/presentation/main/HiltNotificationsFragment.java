package ru.melvilor.dmbonus.notifications.presentation.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class HiltNotificationsFragment extends BaseScreenFragment implements dagger.hilt.internal.c {
  public dagger.hilt.android.internal.managers.h hiltContextWrapper;

  public boolean hiltFlag;

  public volatile dagger.hilt.android.internal.managers.e componentManagerInstance;

  public final Object lock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Until the wrapper is built, hiltFlag stays false, so a detached fragment gets null rather
    // than a wrapper.
    if (super.getContext() == null && !hiltFlag) {
      return null;
    } else {
      initContextWrapper();
      return hiltContextWrapper;
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // The flag is flipped before injecting, so the second onAttach overload skips injection.
    if (!injected) {
      injected = true;
      ((NotificationsInjector) generatedComponent()).inject((NotificationsFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    dagger.hilt.android.internal.managers.h wrapper = hiltContextWrapper;
    // A wrapper created earlier must wrap this same activity. Reattaching to another activity
    // fails here.
    dagger.hilt.internal.d.a(wrapper == null || dagger.hilt.android.internal.managers.e.b(wrapper) == activity,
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
    // Inflated views get a context made from this inflater and this fragment.
    return inflater.cloneInContext(new dagger.hilt.android.internal.managers.h(inflater, this));
  }

  public final void initContextWrapper() {
    // Created once. hiltFlag is captured from the context at that moment and not updated
    // afterwards.
    if (hiltContextWrapper == null) {
      Context context = super.getContext();
      hiltContextWrapper = new dagger.hilt.android.internal.managers.h(context, this);
      hiltFlag = dagger.hilt.android.flags.a.a(super.getContext());
    }
  }

  @Override
  public final dagger.hilt.android.internal.managers.e componentManager() {
    // Double-checked locking on the volatile field makes concurrent callers share one component
    // manager.
    if (componentManagerInstance == null) {
      synchronized (lock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = new dagger.hilt.android.internal.managers.e(this);
        }
      }
    }
    return componentManagerInstance;
  }
}
