/*
 * Gives typed access to the views of the ready_orders_item_view layout, whose root is a
 * FrameLayout. Inflation goes through bind, which looks up the holder and the progress bar by id
 * and reuses the root itself as readyOrdersTop. Any absent child stops binding with a
 * NullPointerException naming that child's resource.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;

public final class ReadyOrdersItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout readyOrdersItemHolder;

  @NonNull
  public final ProgressBar readyOrdersItemProgress;

  /**
   * Same object as rootView, because bind assigns it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final FrameLayout readyOrdersTop;

  private ReadyOrdersItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout readyOrdersItemHolder, @NonNull ProgressBar readyOrdersItemProgress,
      @NonNull FrameLayout readyOrdersTop) {
    this.rootView = rootView;
    this.readyOrdersItemHolder = readyOrdersItemHolder;
    this.readyOrdersItemProgress = readyOrdersItemProgress;
    this.readyOrdersTop = readyOrdersTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadyOrdersItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadyOrdersItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ready_orders_item_view, parent, false);
    // Requires a non-null parent when attachToParent is true; the inflate call above never
    // attaches, so the view is added exactly once here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadyOrdersItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.ready_orders_item_holder;
      LinearLayout readyOrdersItemHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (readyOrdersItemHolder == null) {
        break missingId;
      }

      // Reached only once the holder was found, so a tree that lacks both children reports
      // ready_orders_item_holder.
      id = R.ViewIds.ready_orders_item_progress;
      ProgressBar readyOrdersItemProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (readyOrdersItemProgress == null) {
        break missingId;
      }

      FrameLayout readyOrdersTop = (FrameLayout) rootView;

      return new ReadyOrdersItemViewBinding((FrameLayout) rootView, readyOrdersItemHolder,
          readyOrdersItemProgress, readyOrdersTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
