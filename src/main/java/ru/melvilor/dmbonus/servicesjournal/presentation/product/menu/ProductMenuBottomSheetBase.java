/*
 * Abstract bottom-sheet base that hooks ServicesProductMenuDialogFragment into Hilt injection. An
 * attach callback first builds a context wrapper via initContextManager, then takes the component
 * from the lazily created FragmentComponentManager and injects the fragment through
 * ProductMenuInjector, once per instance. getContext and onGetLayoutInflater hand out contexts
 * wrapped around this fragment, and the default view-model factory is wrapped so Hilt view models
 * can be created.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.product.menu;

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

public abstract class ProductMenuBottomSheetBase extends LegacyBottomSheetDialog implements GeneratedComponentManagerHolder {
  /**
   * Built once by initContextManager and null before that; onAttach(Activity) treats a non-null
   * value as proof of an earlier attach.
   */
  public ContextWrapper hiltContextManager;
  public boolean hiltFlag;

  /**
   * volatile so the double-checked locking in componentManager never exposes a half-built manager
   * to another thread.
   */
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
    // No host context and a false flag gives null; the flag is only ever set together with the
    // wrapper, so when it is true the earlier wrapper is returned even after detach.
    if (super.getContext() == null && !hiltFlag) {
      return null;
    }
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
      // Read from the same host context as the wrapper; neither is rebuilt on a later attach.
      hiltFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContextManager();
    // The flag keeps injection to one run even if both onAttach overloads fire for the same
    // attach.
    if (!injected) {
      injected = true;
      ((ProductMenuInjector) generatedComponent()).inject((ServicesProductMenuDialogFragment) this);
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
    Preconditions.checkState(hiltContextManager == null || FragmentComponentManager.findActivity(hiltContextManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
    initContextManager();
    if (!injected) {
      injected = true;
      ((ProductMenuInjector) generatedComponent()).inject((ServicesProductMenuDialogFragment) this);
    }
  }
}
