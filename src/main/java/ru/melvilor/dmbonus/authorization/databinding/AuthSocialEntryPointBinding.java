/*
 * Holds a FrameLayout root with a RecyclerView and an AppBarItemView, all set through the
 * constructor; getRoot returns the FrameLayout.
 */
package ru.melvilor.dmbonus.authorization.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;

public final class AuthSocialEntryPointBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Only the RecyclerView reference; no adapter or layout manager is attached here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppBarItemView appBarItem;

  public AuthSocialEntryPointBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppBarItemView appBarItem) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.appBarItem = appBarItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
