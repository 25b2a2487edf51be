/*
 * Binds filter_second_one_buttons, whose FrameLayout root holds a ConstraintLayout, two
 * LinearLayouts, a ProgressBar and three DmTextViews. inflate builds the tree, optionally attaches
 * it, and passes the root to bind. bind casts the root and finds the seven children in a fixed
 * order. It then either hands all of them to the private constructor or throws a
 * NullPointerException naming the first missing id.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class FilterSecondOneButtonsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, exposed publicly; bind fills it by casting the root.
   */
  @NonNull
  public final FrameLayout flRoot;

  /**
   * Looked up by id and cast to ConstraintLayout, so the view with that id must be a
   * ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llFilterItems;

  @NonNull
  public final LinearLayout llFilterLose;

  @NonNull
  public final LinearLayout llFilterSet;

  @NonNull
  public final ProgressBar pbButtonSet;

  @NonNull
  public final DmTextView tvButtonSet;

  @NonNull
  public final DmTextView tvFilterClear;

  @NonNull
  public final DmTextView tvFilterClose;

  private FilterSecondOneButtonsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull ConstraintLayout llFilterItems,
      @NonNull LinearLayout llFilterLose, @NonNull LinearLayout llFilterSet,
      @NonNull ProgressBar pbButtonSet, @NonNull DmTextView tvButtonSet,
      @NonNull DmTextView tvFilterClear, @NonNull DmTextView tvFilterClose) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.llFilterItems = llFilterItems;
    this.llFilterLose = llFilterLose;
    this.llFilterSet = llFilterSet;
    this.pbButtonSet = pbButtonSet;
    this.tvButtonSet = tvButtonSet;
    this.tvFilterClear = tvFilterClear;
    this.tvFilterClose = tvFilterClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSecondOneButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSecondOneButtonsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachment is done by addView below, so bind receives the
    // inflated root rather than parent.
    View root = inflater.inflate(R.layout.filter_second_one_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSecondOneButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.llFilterItems;
      ConstraintLayout llFilterItems = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFilterItems == null) {
        break missingId;
      }

      id = R.id.llFilterСlose;
      LinearLayout llFilterLose = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFilterLose == null) {
        break missingId;
      }

      id = R.id.llFilterSet;
      LinearLayout llFilterSet = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFilterSet == null) {
        break missingId;
      }

      // Required like every other child, so a layout variant lacking this id fails binding,
      // whatever visibility the view would have had.
      id = R.id.pbButtonSet;
      ProgressBar pbButtonSet = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbButtonSet == null) {
        break missingId;
      }

      id = R.id.tvButtonSet;
      DmTextView tvButtonSet = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvButtonSet == null) {
        break missingId;
      }

      id = R.id.tvFilterClear;
      DmTextView tvFilterClear = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFilterClear == null) {
        break missingId;
      }

      id = R.id.tvFilterClose;
      DmTextView tvFilterClose = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFilterClose == null) {
        break missingId;
      }

      return new FilterSecondOneButtonsBinding((FrameLayout) rootView, flRoot, llFilterItems,
          llFilterLose, llFilterSet, pbButtonSet, tvButtonSet, tvFilterClear, tvFilterClose);
    }
    // getResourceName resolves the id captured at the failing lookup. For example, a missing
    // tvFilterClose yields its full name after all six earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
