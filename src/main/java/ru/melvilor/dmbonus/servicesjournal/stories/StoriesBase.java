/*
 * Abstract StoriesFragment subclass that wires ServicesStoriesFragment into Hilt. Both attach
 * callbacks build the context wrapper once and then call the overridden inject, which takes the
 * component from the inherited generatedComponent and injects through StoriesInjector at most
 * once. getContext and onGetLayoutInflater expose contexts wrapped around this fragment.
 */
package ru.melvilor.dmbonus.servicesjournal.stories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.stories.presentation.StoriesFragment;

public abstract class StoriesBase extends StoriesFragment {
  public ContextWrapper hiltContextManager;
  public boolean hiltFlag;

  /**
   * Set on the first inject call so later calls, including one from the second attach callback, do
   * nothing.
   */
  public boolean injected4 = false;

  @Nullable
  @Override
  public final Context getContext() {
    // Returns null only when there is no host context and the flag is false; otherwise it returns
    // the wrapper built once.
    if (super.getContext() == null && !hiltFlag) {
      return null;
    }
    initContextManager();
    return hiltContextManager;
  }

  @Override
  public final void inject() {
    if (!injected4) {
      injected4 = true;
      ((StoriesInjector) generatedComponent()).inject((ServicesStoriesFragment) this);
    }
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContextManager();
    inject();
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContextManager() {
    if (hiltContextManager == null) {
      hiltContextManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // A fragment that was already attached must not be attached to a different activity
    ContextWrapper hiltContextManager = this.hiltContextManager;
    // Fails when the wrapper already exists but belongs to another activity, so an instance
    // carried across activities is rejected.
    Preconditions.checkState(hiltContextManager == null || FragmentComponentManager.findActivity(hiltContextManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
    initContextManager();
    inject();
  }
}
