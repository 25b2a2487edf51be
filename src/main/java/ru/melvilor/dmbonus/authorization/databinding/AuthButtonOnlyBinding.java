/*
 * View holder for a ConstraintLayout screen with an app bar item and a button; it only keeps the
 * three references passed to its constructor and exposes the root through getRoot, with no view
 * lookup of its own.
 */
package ru.melvilor.dmbonus.authorization.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

public final class AuthButtonOnlyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarItemView appBarItem;

  @NonNull
  public final ButtonItemView button;

  public AuthButtonOnlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarItemView appBarItem, @NonNull ButtonItemView button) {
    this.rootView = rootView;
    this.appBarItem = appBarItem;
    this.button = button;
  }

  /**
   * Returns the ConstraintLayout field typed as a plain View, as ViewBinding requires.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
