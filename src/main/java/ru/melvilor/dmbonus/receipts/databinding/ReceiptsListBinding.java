/*
 * Binds a FrameLayout-rooted list screen with a toolbar, a content container, a progress bar and a
 * recycler view. It has no inflate or bind helper, so callers pass each view to the constructor.
 */
package ru.melvilor.dmbonus.receipts.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DmSafeRecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;

public final class ReceiptsListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DmToolbarView toolbar;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DmSafeRecyclerView recyclerView;

  /**
   * Stores each argument unchanged. rootView and contentContainer share the FrameLayout type, so
   * swapping them still compiles.
   */
  public ReceiptsListBinding(@NonNull FrameLayout rootView, @NonNull DmToolbarView toolbar,
      @NonNull FrameLayout contentContainer, @NonNull ProgressBar progressBar,
      @NonNull DmSafeRecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentContainer = contentContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
