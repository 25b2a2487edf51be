package ru.melvilor.dmbonus.authorization.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

/**
 * Holds a button and an ImageView on a ConstraintLayout root. Unlike most bindings here, it has no
 * app bar item.
 */
public final class AuthImageButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ButtonItemView button;

  @NonNull
  public final ImageView image;

  public AuthImageButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonItemView button,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
