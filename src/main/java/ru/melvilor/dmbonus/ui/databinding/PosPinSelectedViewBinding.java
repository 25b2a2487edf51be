/*
 * Binds a ConstraintLayout-rooted layout with four AppCompatImageView children, using the same ids
 * as PosPinViewBinding and PosMiniPinViewBinding. Both inflate overloads end in bind, which
 * requires each child to be present before it builds the binding with final fields. The first
 * absent id is reported in a NullPointerException.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;

public final class PosPinSelectedViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView posPinView;

  @NonNull
  public final AppCompatImageView posPinViewFavorite;

  @NonNull
  public final AppCompatImageView posPinViewIcon;

  @NonNull
  public final AppCompatImageView posPinViewPinShadow;

  private PosPinSelectedViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView posPinView, @NonNull AppCompatImageView posPinViewFavorite,
      @NonNull AppCompatImageView posPinViewIcon, @NonNull AppCompatImageView posPinViewPinShadow) {
    this.rootView = rootView;
    this.posPinView = posPinView;
    this.posPinViewFavorite = posPinViewFavorite;
    this.posPinViewIcon = posPinViewIcon;
    this.posPinViewPinShadow = posPinViewPinShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosPinSelectedViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, which leaves the returned root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosPinSelectedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root; with true the inflater
    // would return parent, and bind would then cast parent instead of the layout root.
    View root = inflater.inflate(R.layout.pos_pin_selected_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosPinSelectedViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, the id left in 'id' is reported.
    int id;
    missingId: {
      id = R.id.pos_pin_view;
      // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup, so a plain
      // View as root is reported as missing pos_pin_view.
      AppCompatImageView posPinView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (posPinView == null) {
        break missingId;
      }

      id = R.id.pos_pin_view_favorite;
      AppCompatImageView posPinViewFavorite = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (posPinViewFavorite == null) {
        break missingId;
      }

      id = R.id.pos_pin_view_icon;
      AppCompatImageView posPinViewIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (posPinViewIcon == null) {
        break missingId;
      }

      id = R.id.pos_pin_view_pin_shadow;
      AppCompatImageView posPinViewPinShadow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (posPinViewPinShadow == null) {
        break missingId;
      }

      // All four children exist at this point, so every public field of the binding is non-null.
      return new PosPinSelectedViewBinding((ConstraintLayout) rootView, posPinView,
          posPinViewFavorite, posPinViewIcon, posPinViewPinShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name, so the message identifies the
    // missing view by name rather than by number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
