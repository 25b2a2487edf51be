package ru.melvilor.dmbonus.newchat.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class HiltChatFragment extends BaseScreenFragment implements dagger.hilt.internal.c {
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
    // Before the wrapper exists, hiltFlag is still false, so a fragment without a context returns
    // null instead of a wrapper.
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
    // Set before injecting, so the other onAttach overload does not inject a second time.
    if (!injected) {
      injected = true;
      ((ChatFragmentInjector) generatedComponent()).inject((ChatFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    dagger.hilt.android.internal.managers.h wrapper = hiltContextWrapper;
    // An existing wrapper must belong to this same activity. Attaching to a different one fails
    // here.
    dagger.hilt.internal.d.a(wrapper == null || dagger.hilt.android.internal.managers.e.b(wrapper) == activity,
            "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ChatFragmentInjector) generatedComponent()).inject((ChatFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a context built from this inflater and this fragment.
    return inflater.cloneInContext(new dagger.hilt.android.internal.managers.h(inflater, this));
  }

  public final void initContextWrapper() {
    // Built only once. hiltFlag is read from the context at that moment and never refreshed.
    if (hiltContextWrapper == null) {
      Context context = super.getContext();
      hiltContextWrapper = new dagger.hilt.android.internal.managers.h(context, this);
      hiltFlag = dagger.hilt.android.flags.a.a(super.getContext());
    }
  }

  @Override
  public final dagger.hilt.android.internal.managers.e componentManager() {
    // Double-checked locking on the volatile field keeps a single component manager even when
    // callers race.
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
