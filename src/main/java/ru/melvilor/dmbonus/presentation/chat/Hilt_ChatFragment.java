/*
 * Base class of ChatFragment that connects it to a Hilt fragment component. On attach, either
 * onAttach overload builds a component-aware ContextWrapper around the host context and then runs
 * inject(). inject() casts generatedComponent() to ChatFragment_GeneratedInjector and fills
 * ChatFragment's fields once. The component manager is created lazily on first use and shared
 * through getComponentManager(). getContext() and the layout inflater hand out component-aware
 * contexts, and the default ViewModel factory is obtained through DaggerUtils with this fragment.
 */
package ru.melvilor.dmbonus.presentation.chat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import checks.Preconditions;

import component.ComponentManagerHolder;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import factories.DaggerUtils;

import ru.melvilor.dmbonus.presentation.BaseFragment;

public abstract class Hilt_ChatFragment extends BaseFragment implements ComponentManagerHolder {
  /**
   * Built on the first attach or getContext() call that reaches initializeComponentContext, then
   * reused; null until then.
   */
  private ContextWrapper componentContext;

  /**
   * volatile, so the double-checked lock in getComponentManager() makes a fully built manager
   * visible to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject() so that when both onAttach overloads run, the fragment is injected only once.
   */
  private boolean isFieldInjected = false;

  /**
   * Set together with componentContext; while it is false, getContext() returns null for a
   * fragment with no host context.
   */
  private boolean disableGetContextFix;

  private void initializeComponentContext() {
    // Only the first call wraps the context, so later attaches keep the original wrapper that
    // onAttach(Activity) compares against.
    if(componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public ComponentManagerHolder componentManager() {
    return getComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attachment, keep returning null unless the context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass's default factory is passed in, and DaggerUtils decides which factory is
    // returned.
    return DaggerUtils.getFragmentComponentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!isFieldInjected) {
      // The flag is set before injection, so a re-entrant call made during injection does nothing.
      isFieldInjected = true;
      ((ChatFragment_GeneratedInjector) generatedComponent()).injectChatFragment((ChatFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  // Make sure fragment (of any type) created by this is using the correct ContextWrapper from the
  // hilt generated superclass.
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the second null test inside the lock stops two threads that both saw
    // null from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment that already has a component context must be reattached to the same activity.
    ContextWrapper wrappedContext = componentContext;
    // A null wrapper means this is the first attach and always passes. Otherwise the wrapper's
    // activity must be the activity being attached, so a retained fragment moved to a new activity
    // fails Preconditions.checkArgument.
    boolean isCtxEqual = wrappedContext == null
          || FragmentComponentManager.findActivity(wrappedContext) == activity;
    Preconditions.checkArgument(isCtxEqual, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
