/*
 * Binds one condition row of the second-style birthday screen, a LinearLayout holding one text
 * view. Both inflate overloads create the row unattached, add it to parent when asked, and call
 * bind. bind uses the root itself as the container, looks up the single text view, and throws a
 * NullPointerException naming it when it is absent.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class BirthdaySecondConditionItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final DmTextView tvText;

  private BirthdaySecondConditionItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull DmTextView tvText) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdaySecondConditionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a standalone row with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthdaySecondConditionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.birthday_second_condition_item_view, parent, false);
    // Calling this with a null parent throws, since addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdaySecondConditionItemViewBinding bind(@NonNull View rootView) {
    // Cast, not looked up, because findChildViewById searches only below rootView; a root that is
    // not a LinearLayout throws ClassCastException here, before the text lookup.
    LinearLayout llContainer = (LinearLayout) rootView;

    int id = R.ViewIds.tvText;
    DmTextView tvText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
    // With one lookup the check is inline, and the message names the missing text view's resource.
    if (tvText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BirthdaySecondConditionItemViewBinding((LinearLayout) rootView, llContainer, tvText);
  }
}
