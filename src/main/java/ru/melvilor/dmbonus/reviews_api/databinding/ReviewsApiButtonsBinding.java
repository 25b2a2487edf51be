/*
 * Holds the views of a yes/no question block: a question text plus no and yes buttons in a
 * LinearLayout, under a ConstraintLayout root.
 */
package ru.melvilor.dmbonus.reviews_api.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ReviewsApiButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ButtonItemView noButton;

  @NonNull
  public final ButtonItemView yesButton;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final DmTextView questionText;

  /**
   * Only stores references, since the caller looks the views up. The two buttons share a type, so
   * swapping noButton and yesButton still compiles and silently reverses them.
   */
  public ReviewsApiButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonItemView noButton, @NonNull ButtonItemView yesButton,
      @NonNull LinearLayout buttonsLayout, @NonNull DmTextView questionText) {
    this.rootView = rootView;
    this.noButton = noButton;
    this.yesButton = yesButton;
    this.buttonsLayout = buttonsLayout;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
