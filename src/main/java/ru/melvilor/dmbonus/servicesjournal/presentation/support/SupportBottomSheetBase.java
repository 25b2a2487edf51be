/*
 * Abstract bottom-sheet base that lets SupportBottomSheet receive Hilt dependencies. On attach it
 * creates the context wrapper once, resolves the component through componentManager and injects
 * via SupportInjector, guarded by injected so it runs a single time. The context and layout
 * inflater it hands to callers wrap this fragment, and the default view-model factory is wrapped
 * so Hilt view models can be built.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.basepresentation.bottomsheet.LegacyBottomSheetDialog;

public abstract class SupportBottomSheetBase extends LegacyBottomSheetDialog implements GeneratedComponentManagerHolder {
  /**
   * Wrapper around the host context, null until initContextManager first runs and never replaced
   * afterwards.
   */
  public ContextWrapper hiltContextManager;
  public boolean hiltFlag;

  public volatile FragmentComponentManager cachedComponentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Nullable
  @Override
  public final Context getContext() {
    if (super.getContext() == null && !hiltFlag) {
      return null;
    }
    // Reaching here means a host context exists or the wrapper was already built, so the wrapper
    // exists even if getContext runs before any attach callback.
    initContextManager();
    return hiltContextManager;
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
  }

  public final void initContextManager() {
    if (hiltContextManager == null) {
      hiltContextManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContextManager();
    if (!injected) {
      // The cast requires the concrete instance to be a SupportBottomSheet; any other subclass
      // would fail with ClassCastException.
      injected = true;
      ((SupportInjector) generatedComponent()).inject((SupportBottomSheet) this);
    }
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      // The second null check inside the lock stops two threads that both saw null from creating
      // two managers.
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return cachedComponentManager;
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // A fragment that was already attached must not be attached to a different activity
    ContextWrapper hiltContextManager = this.hiltContextManager;
    // Fails if a wrapper already exists and belongs to a different activity, rejecting a fragment
    // instance reused across activities.
    Preconditions.checkState(hiltContextManager == null || FragmentComponentManager.findActivity(hiltContextManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
    initContextManager();
    if (!injected) {
      injected = true;
      ((SupportInjector) generatedComponent()).inject((SupportBottomSheet) this);
    }
  }
}
