/*
 * Holds typed references to the countdown timer, title and ProgressBar of the
 * deep_discount_progress_bar_view layout. bind finds the three children by id under a root and
 * throws a NullPointerException naming the first id it cannot find. inflate adds the layout's
 * views directly to the caller's parent and binds that parent, so getRoot then returns the parent.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.countdowntimer.CountdownTimerView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class DeepDiscountProgressBarViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CountdownTimerView deepDiscountProgressBarTimer;

  @NonNull
  public final DmTextView deepDiscountProgressBarTitle;

  @NonNull
  public final ProgressBar deepDiscountProgressBarView;

  private DeepDiscountProgressBarViewBinding(@NonNull View rootView,
      @NonNull CountdownTimerView deepDiscountProgressBarTimer,
      @NonNull DmTextView deepDiscountProgressBarTitle,
      @NonNull ProgressBar deepDiscountProgressBarView) {
    this.rootView = rootView;
    this.deepDiscountProgressBarTimer = deepDiscountProgressBarTimer;
    this.deepDiscountProgressBarTitle = deepDiscountProgressBarTitle;
    this.deepDiscountProgressBarView = deepDiscountProgressBarView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeepDiscountProgressBarViewBinding bind(@NonNull View rootView) {
    // Stays assigned after a break out of missingId, which lets the code after the block report
    // exactly which lookup returned null.
    int id;
    missingId: {
      // The order timer, title, bar decides which id is reported when more than one view is
      // missing.
      id = R.id.deep_discount_progress_bar_timer;
      CountdownTimerView deepDiscountProgressBarTimer = ViewBindings.findChildViewById(rootView, id);
      if (deepDiscountProgressBarTimer == null) {
        break missingId;
      }

      id = R.id.deep_discount_progress_bar_title;
      DmTextView deepDiscountProgressBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (deepDiscountProgressBarTitle == null) {
        break missingId;
      }

      id = R.id.deep_discount_progress_bar_view;
      ProgressBar deepDiscountProgressBarView = ViewBindings.findChildViewById(rootView, id);
      if (deepDiscountProgressBarView == null) {
        break missingId;
      }

      return new DeepDiscountProgressBarViewBinding(rootView, deepDiscountProgressBarTimer,
          deepDiscountProgressBarTitle, deepDiscountProgressBarView);
    }
    // Example: with the timer and title present but no deep_discount_progress_bar_view child, the
    // last lookup breaks out and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DeepDiscountProgressBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent at once, so there is no separate layout root and parent is what gets
    // bound and stored as rootView.
    inflater.inflate(R.layout.deep_discount_progress_bar_view, parent);
    return DeepDiscountProgressBarViewBinding.bind(parent);
  }
}
