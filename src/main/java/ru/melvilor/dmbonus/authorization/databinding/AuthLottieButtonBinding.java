/*
 * Collects the views of a ConstraintLayout screen that combines a LottieAnimationView with an app
 * bar item, a button, two DmTextItemView texts and a ProgressFullView. The constructor stores the
 * seven references as given, and getRoot returns the ConstraintLayout.
 */
package ru.melvilor.dmbonus.authorization.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView;
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;

public final class AuthLottieButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarItemView appBarItem;

  @NonNull
  public final ButtonItemView button;

  @NonNull
  public final DmTextItemView firstItem;

  /**
   * LottieAnimationView from the Lottie library; the binding holds it but does not start or
   * configure it.
   */
  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ProgressFullView progress;

  @NonNull
  public final DmTextItemView secondItem;

  /**
   * firstItem and secondItem are both DmTextItemView, in the fourth and seventh positions, so only
   * their order tells them apart.
   */
  public AuthLottieButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarItemView appBarItem, @NonNull ButtonItemView button,
      @NonNull DmTextItemView firstItem, @NonNull LottieAnimationView animation,
      @NonNull ProgressFullView progress, @NonNull DmTextItemView secondItem) {
    this.rootView = rootView;
    this.appBarItem = appBarItem;
    this.button = button;
    this.firstItem = firstItem;
    this.animation = animation;
    this.progress = progress;
    this.secondItem = secondItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
