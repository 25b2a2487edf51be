/*
 * Binds a region-pin layout: a ConstraintLayout root holding one pin image. Both inflate methods
 * build the tree and pass it to bind, which either finds the pin by id and returns a binding or
 * throws with the pin's resource name.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;

public final class RegionPinViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView pinViewPin;

  /**
   * Only bind calls this, after the single lookup succeeds, so pinViewPin is never null.
   */
  private RegionPinViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView pinViewPin) {
    this.rootView = rootView;
    this.pinViewPin = pinViewPin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegionPinViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegionPinViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false; attaching, if requested,
    // happens next.
    View root = inflater.inflate(R.layout.region_pin_view, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegionPinViewBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id set.
    int id;
    // With a single lookup, a failure can only report pin_view_pin.
    missingId: {
      id = R.id.pin_view_pin;
      AppCompatImageView pinViewPin = ViewBindings.findChildViewById(rootView, id);
      if (pinViewPin == null) {
        break missingId;
      }

      // Throws ClassCastException when the given root is not a ConstraintLayout, even though the
      // pin was found.
      return new RegionPinViewBinding((ConstraintLayout) rootView, pinViewPin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
