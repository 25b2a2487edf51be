/*
 * Wraps the pos_pin_view layout's view tree. inflate creates it from the layout and attaches it to
 * a parent only when asked, and bind collects the four AppCompatImageView children from under the
 * ConstraintLayout root. Construction either yields a binding with every field set or throws: a
 * missing child gives a NullPointerException with its id's name, and a view of the wrong class
 * gives a ClassCastException.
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

public final class PosPinViewBinding implements ViewBinding {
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

  private PosPinViewBinding(@NonNull ConstraintLayout rootView,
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
    // For bindings made by inflate this is the inflated layout root, never the parent passed in.
    return rootView;
  }

  @NonNull
  public static PosPinViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosPinViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the root's layout params; the false flag keeps the layout's root as
    // the returned view so it can be handed to bind.
    View root = inflater.inflate(R.layout.pos_pin_view, parent, false);
    if (attachToParent) {
      // Runs after inflation so that attaching stays optional; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosPinViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, the id left in 'id' is reported.
    int id;
    missingId: {
      // Children are searched below rootView and rootView's own id is never matched, so the root
      // cannot stand in for any child.
      id = R.id.pos_pin_view;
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

      return new PosPinViewBinding((ConstraintLayout) rootView, posPinView, posPinViewFavorite,
          posPinViewIcon, posPinViewPinShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
