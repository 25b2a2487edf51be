/*
 * Builds a binding over a ConstraintLayout root with four AppCompatImageView children. inflate
 * creates the view tree, adds it to a parent only on request, and passes the root to bind. bind
 * looks the children up in a fixed order and throws a NullPointerException for the first one it
 * cannot find. The fields and lookup order match PosPinViewBinding and PosPinSelectedViewBinding;
 * only the inflated layout differs.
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

public final class PosMiniPinViewBinding implements ViewBinding {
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

  private PosMiniPinViewBinding(@NonNull ConstraintLayout rootView,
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
  public static PosMiniPinViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are dropped, and the view stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosMiniPinViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pos_mini_pin_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosMiniPinViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, the id left in 'id' is reported.
    int id;
    missingId: {
      id = R.id.pos_pin_view;
      // Lookups run pin, favorite, icon, shadow; if several ids are absent, only the first in this
      // order is named.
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

      // The root is cast only after all four children are found, so a root of another class
      // surfaces here as ClassCastException rather than as a missing id.
      return new PosMiniPinViewBinding((ConstraintLayout) rootView, posPinView, posPinViewFavorite,
          posPinViewIcon, posPinViewPinShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
