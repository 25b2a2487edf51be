/*
 * Bundles a ConstraintLayout root, an app bar item, a button, two DmTextItemView items and two
 * progress indicators. Every field is final, so the constructor sets each one once and the
 * references never change afterwards.
 */
package ru.melvilor.dmbonus.authorization.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView;
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;

public final class AuthProgressButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DmTextItemView firstItem;

  @NonNull
  public final ButtonItemView button;

  /**
   * ProgressFullView; progressBar below is a separate, plain ProgressBar, so this binding carries
   * two progress views.
   */
  @NonNull
  public final ProgressFullView progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DmTextItemView secondItem;

  @NonNull
  public final AppBarItemView appBarItem;

  /**
   * Argument order is root, firstItem, button, progress, progressBar, secondItem, appBarItem; the
   * two DmTextItemView slots are told apart only by position.
   */
  public AuthProgressButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull DmTextItemView firstItem, @NonNull ButtonItemView button,
      @NonNull ProgressFullView progress, @NonNull ProgressBar progressBar,
      @NonNull DmTextItemView secondItem, @NonNull AppBarItemView appBarItem) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.button = button;
    this.progress = progress;
    this.progressBar = progressBar;
    this.secondItem = secondItem;
    this.appBarItem = appBarItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
