/*
 * Binds the fitting link item, a ConstraintLayout root with a single image child, imageView2.
 * inflate creates the layout from R.layout.fitting_link_item_view and binds it. bind needs only
 * that one lookup and throws with imageView2's ID if it is absent.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;

public final class FittingLinkItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind hands the root ConstraintLayout to both fields.
   */
  @NonNull
  public final ConstraintLayout fittingLink;

  @NonNull
  public final ImageView imageView2;

  private FittingLinkItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fittingLink, @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.fittingLink = fittingLink;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FittingLinkItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out so its ID is reported.
    int id;
    missingId: {
      // This cast is not a lookup, so a root of the wrong type throws ClassCastException before
      // imageView2 is searched. id is assigned in the next step, which is the only way to reach
      // the break.
      ConstraintLayout fittingLink = (ConstraintLayout) rootView;

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      return new FittingLinkItemViewBinding((ConstraintLayout) rootView, fittingLink, imageView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FittingLinkItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FittingLinkItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the fitting link root comes back detached and is added to parent
    // only when attachToParent is set.
    View root = inflater.inflate(R.layout.fitting_link_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
