/*
 * Binds the second-style birthday celebration screen, whose root is a ConstraintLayout holding a
 * cake image and three plain TextViews. Both inflate overloads create the root without attaching
 * it, add it to parent when asked and pass it to bind. bind finds the four views in a fixed order,
 * throws a NullPointerException naming the first missing one, and casts the root.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;

public final class BirthdaySecondCelebrationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBirthdayCake;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvShortConditions;

  @NonNull
  public final TextView tvTitle;

  private BirthdaySecondCelebrationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBirthdayCake, @NonNull TextView tvDescription,
      @NonNull TextView tvShortConditions, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBirthdayCake = ivBirthdayCake;
    this.tvDescription = tvDescription;
    this.tvShortConditions = tvShortConditions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdaySecondCelebrationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned alone and gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthdaySecondCelebrationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root stays the inflated ConstraintLayout and not parent; that
    // is what bind casts.
    View root = inflater.inflate(R.layout.birthday_second_celebration_view, parent, false);
    // A true flag with a null parent throws when addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdaySecondCelebrationViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource IDs use snake_case while the fields are camelCase, so a renamed ID must be
      // changed here, not only in the field name.
      id = R.ViewIds.iv_birthday_cake;
      AppCompatImageView ivBirthdayCake = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBirthdayCake == null) {
        break missingId;
      }

      id = R.ViewIds.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tv_short_conditions;
      TextView tvShortConditions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShortConditions == null) {
        break missingId;
      }

      id = R.ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Building the binding casts the root, which throws ClassCastException unless bind was given
      // a ConstraintLayout.
      return new BirthdaySecondCelebrationViewBinding((ConstraintLayout) rootView, ivBirthdayCake,
          tvDescription, tvShortConditions, tvTitle);
    }
    // id holds the ID of the lookup that broke out; for example, if only the title is missing it
    // is tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
