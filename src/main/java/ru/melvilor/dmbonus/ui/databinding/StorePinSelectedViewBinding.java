/*
 * Wraps store_pin_selected_view with the same shape as the big pin binding: a ConstraintLayout
 * root and five AppCompatImageView fields bound from the pin_view_favorite, icon, pin, pin_shadow
 * and pin_stroke ids. inflate creates the view unattached, optionally adds it to parent, and
 * passes the layout root to bind. bind checks each id in turn and throws, naming the first one
 * missing. Because the ids match the big pin layout, either binding's bind accepts any
 * ConstraintLayout root that contains those five children.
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

public final class StorePinSelectedViewBinding implements ViewBinding {
  /**
   * Kept as ConstraintLayout because bind casts to it; passing any other root type fails with
   * ClassCastException, but only after the lookups succeed.
   */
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

  private StorePinSelectedViewBinding(@NonNull ConstraintLayout rootView,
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
  public static StorePinSelectedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorePinSelectedViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the pin's root rather than parent, which is what the
    // cast in bind expects.
    View root = inflater.inflate(R.layout.store_pin_selected_view, parent, false);
    // parent must be non-null on this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorePinSelectedViewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // The lookups run favorite, icon, pin, shadow, stroke; for instance, a root missing only
    // pin_view_pin_shadow gets through three checks, fails the fourth, and the message names that
    // id.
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

      return new StorePinSelectedViewBinding((ConstraintLayout) rootView, pinViewFavorite,
          pinViewIcon, pinViewPin, pinViewPinShadow, pinViewPinStroke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
