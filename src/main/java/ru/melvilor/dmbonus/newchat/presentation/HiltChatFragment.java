/*
 * Base fragment that connects ChatFragment to Hilt. It lazily builds one component manager and
 * wraps the host context in a wrapper tied to that manager. It injects the fragment once, on the
 * first attach. Both onAttach overloads build the wrapper before injecting, and getContext and the
 * layout inflater hand out the wrapped context instead of the raw one. The Activity overload also
 * refuses a second attach to a different activity, which blocks a retained fragment from being
 * reused across hosts.
 */
package ru.melvilor.dmbonus.newchat.presentation;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class HiltChatFragment extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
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
    // When the fragment has no context and the compatibility flag is false, this returns null as a
    // plain fragment would. Otherwise it returns the wrapper, building it first if needed. With
    // the flag set, the wrapper is returned even after detach.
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
      // The flag is set before inject runs, so a later attach on the same instance skips
      // injection.
      injected = true;
      ((ChatFragmentInjector) generatedComponent()).inject((ChatFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper wrapper = hiltContextWrapper;
    // Passes when no wrapper exists yet or when the existing wrapper resolves to this same
    // activity; any other activity fails the state check.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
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
    // The inflater is cloned around a wrapper, so views inflated for this fragment get a context
    // tied to the fragment's component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContextWrapper() {
    // The wrapper is built only once. A later attach keeps the first one, which is why the
    // Activity overload checks that the activity still matches.
    if (hiltContextWrapper == null) {
      Context context = super.getContext();
      hiltContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
      // Reads the flag that getContext uses to decide between returning null and returning the
      // wrapper once the fragment has no context.
      hiltFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets readers skip the lock once the manager
    // exists, and the lock stops two threads from each creating one.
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
