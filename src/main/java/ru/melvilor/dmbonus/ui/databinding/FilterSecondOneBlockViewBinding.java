/*
 * Binds filter_second_one_block_view, a ConstraintLayout root holding one LinearLayout under the
 * id llFiltersContainer. inflate creates the tree and passes its root to bind. bind casts the root
 * and looks up the container, throwing a NullPointerException that names the id if the container
 * is missing.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;

public final class FilterSecondOneBlockViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind casts the root rather than
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout llFiltersContainer;

  private FilterSecondOneBlockViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull LinearLayout llFiltersContainer) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.llFiltersContainer = llFiltersContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSecondOneBlockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSecondOneBlockViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false and then calling addView attaches the root exactly
    // once; with attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.filter_second_one_block_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSecondOneBlockViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // A root of another class fails this cast with ClassCastException, which happens before the
      // missing-view path can run.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.llFiltersContainer;
      LinearLayout llFiltersContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFiltersContainer == null) {
        break missingId;
      }

      return new FilterSecondOneBlockViewBinding((ConstraintLayout) rootView, clRoot,
          llFiltersContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
