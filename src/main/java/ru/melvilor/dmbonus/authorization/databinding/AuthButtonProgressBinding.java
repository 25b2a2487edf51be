/*
 * Holds the views of a FrameLayout-rooted screen: an AppBarLayout with its AppBarItemView, three
 * DmTextItemView items, a ButtonItemView and a ProgressFullView. The constructor only assigns the
 * eight references it is given, and getRoot returns the FrameLayout.
 */
package ru.melvilor.dmbonus.authorization.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView;
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;

public final class AuthButtonProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DmTextItemView firstItem;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ButtonItemView button;

  @NonNull
  public final ProgressFullView progress;

  @NonNull
  public final DmTextItemView secondItem;

  @NonNull
  public final DmTextItemView thirdItem;

  @NonNull
  public final AppBarItemView appBarItem;

  /**
   * firstItem, secondItem and thirdItem share the type DmTextItemView, so swapping their argument
   * positions still compiles but stores the wrong views; appBar and appBarItem are told apart by
   * type, AppBarLayout versus AppBarItemView.
   */
  public AuthButtonProgressBinding(@NonNull FrameLayout rootView, @NonNull DmTextItemView firstItem,
      @NonNull AppBarLayout appBar, @NonNull ButtonItemView button,
      @NonNull ProgressFullView progress, @NonNull DmTextItemView secondItem,
      @NonNull DmTextItemView thirdItem, @NonNull AppBarItemView appBarItem) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.appBar = appBar;
    this.button = button;
    this.progress = progress;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.appBarItem = appBarItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
