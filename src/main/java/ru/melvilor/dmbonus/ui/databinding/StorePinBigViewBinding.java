/*
 * Wraps the store_pin_big_view layout: a ConstraintLayout root holding five AppCompatImageView
 * layers named favorite, icon, pin, pin shadow and pin stroke. inflate without a parent forwards
 * to the three-argument form, which inflates detached, adds the root to parent only on request,
 * and binds that root. bind requires all five ids in a fixed order, reports the first missing one,
 * and then casts the root. StorePinSelectedViewBinding uses the same five ids and field names over
 * a different layout, so the two bindings have the same shape but distinct types.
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

public final class StorePinBigViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView pinViewFavorite;

  @NonNull
  public final AppCompatImageView pinViewIcon;

  @NonNull
  public final AppCompatImageView pinViewPin;

  @NonNull
  public final AppCompatImageView pinViewPinShadow;

  @NonNull
  public final AppCompatImageView pinViewPinStroke;

  private StorePinBigViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView pinViewFavorite, @NonNull AppCompatImageView pinViewIcon,
      @NonNull AppCompatImageView pinViewPin, @NonNull AppCompatImageView pinViewPinShadow,
      @NonNull AppCompatImageView pinViewPinStroke) {
    this.rootView = rootView;
    this.pinViewFavorite = pinViewFavorite;
    this.pinViewIcon = pinViewIcon;
    this.pinViewPin = pinViewPin;
    this.pinViewPinShadow = pinViewPinShadow;
    this.pinViewPinStroke = pinViewPinStroke;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorePinBigViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static StorePinBigViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own ConstraintLayout,
    // which bind casts; attaching here would return parent instead.
    View root = inflater.inflate(R.layout.store_pin_big_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorePinBigViewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // The lookups run favorite, icon, pin, shadow, stroke; for example, a layout lacking both icon
    // and stroke fails naming pin_view_icon.
    missingId: {
      id = R.id.pin_view_favorite;
      AppCompatImageView pinViewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (pinViewFavorite == null) {
        break missingId;
      }

      id = R.id.pin_view_icon;
      AppCompatImageView pinViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinViewIcon == null) {
        break missingId;
      }

      id = R.id.pin_view_pin;
      AppCompatImageView pinViewPin = ViewBindings.findChildViewById(rootView, id);
      if (pinViewPin == null) {
        break missingId;
      }

      id = R.id.pin_view_pin_shadow;
      AppCompatImageView pinViewPinShadow = ViewBindings.findChildViewById(rootView, id);
      if (pinViewPinShadow == null) {
        break missingId;
      }

      id = R.id.pin_view_pin_stroke;
      AppCompatImageView pinViewPinStroke = ViewBindings.findChildViewById(rootView, id);
      if (pinViewPinStroke == null) {
        break missingId;
      }

      return new StorePinBigViewBinding((ConstraintLayout) rootView, pinViewFavorite, pinViewIcon,
          pinViewPin, pinViewPinShadow, pinViewPinStroke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
