/*
 * Holds typed references to the views of the filter_second_block_view layout, whose root is a
 * ConstraintLayout. Either inflate creates the layout and passes the new root to bind. bind looks
 * up five child views by id and hands them, with the root, to the private constructor. A missing
 * child stops binding with a NullPointerException that names its resource. The fields are final,
 * so a binding stays tied to the one view tree it was built from.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class FilterSecondBlockViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind casts the root itself rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llFiltersContainer;

  @NonNull
  public final Space space;

  @NonNull
  public final DmTextView tvClean;

  @NonNull
  public final DmTextView tvTitle;

  private FilterSecondBlockViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llFiltersContainer, @NonNull Space space,
      @NonNull DmTextView tvClean, @NonNull DmTextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivArrow = ivArrow;
    this.llFiltersContainer = llFiltersContainer;
    this.space = space;
    this.tvClean = tvClean;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSecondBlockViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSecondBlockViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build layout params from parent
    // while leaving attachment to the step below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.filter_second_block_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSecondBlockViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Casts the root itself, so a layout whose root is not a ConstraintLayout fails here with
      // ClassCastException before any lookup runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivArrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.llFiltersContainer;
      LinearLayout llFiltersContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFiltersContainer == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvClean;
      DmTextView tvClean = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      DmTextView tvTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FilterSecondBlockViewBinding((ConstraintLayout) rootView, clRoot, ivArrow,
          llFiltersContainer, space, tvClean, tvTitle);
    }
    // Turns the numeric id into its full resource name, so a missing tvTitle, for example, is
    // reported by name in package:id/tvTitle form rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
