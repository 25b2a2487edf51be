/*
 * Holds a layout's ScrollView root plus four of its descendants (a plain View, an
 * AppCompatImageView, a LinearLayout container and a DmTextItemView), so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, which finds each required child by
 * ID in a fixed order. It then builds the holder, or throws if any child is absent. All fields are
 * final and set once in the private constructor, so a binding always refers to the view tree it
 * was created from.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;

public final class BirthdaySecondShortConditionsMainViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View dragPinView;

  @NonNull
  public final AppCompatImageView ivBirthdayCake;

  @NonNull
  public final LinearLayout llConditionSectionItemsContainer;

  @NonNull
  public final DmTextItemView tvFullPromotion;

  private BirthdaySecondShortConditionsMainViewBinding(@NonNull ScrollView rootView,
      @NonNull View dragPinView, @NonNull AppCompatImageView ivBirthdayCake,
      @NonNull LinearLayout llConditionSectionItemsContainer,
      @NonNull DmTextItemView tvFullPromotion) {
    this.rootView = rootView;
    this.dragPinView = dragPinView;
    this.ivBirthdayCake = ivBirthdayCake;
    this.llConditionSectionItemsContainer = llConditionSectionItemsContainer;
    this.tvFullPromotion = tvFullPromotion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdaySecondShortConditionsMainViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container, and false
    // keeps it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthdaySecondShortConditionsMainViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, so
    // bind receives the ScrollView; the parent, when given, only supplies layout params before the
    // optional explicit addView.
    View root = inflater.inflate(R.layout.birthday_second_short_conditions_main_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdaySecondShortConditionsMainViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the error path while id still holds the ID
    // that failed; lookups run in field order, so when several views are missing only the first
    // one is reported.
    missingId: {
      id = R.ViewIds.drag_pin_view;
      View dragPinView = ViewBindings.findChildViewById(rootView, id);
      if (dragPinView == null) {
        break missingId;
      }

      id = R.ViewIds.ivBirthdayCake;
      AppCompatImageView ivBirthdayCake = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBirthdayCake == null) {
        break missingId;
      }

      id = R.ViewIds.llConditionSectionItemsContainer;
      LinearLayout llConditionSectionItemsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llConditionSectionItemsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.tvFullPromotion;
      DmTextItemView tvFullPromotion = (DmTextItemView) ViewBindings.findChildViewById(rootView, id);
      if (tvFullPromotion == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, so a layout with a different root type fails
      // with ClassCastException instead of the missing-view error.
      return new BirthdaySecondShortConditionsMainViewBinding((ScrollView) rootView, dragPinView,
          ivBirthdayCake, llConditionSectionItemsContainer, tvFullPromotion);
    }
    // getResourceName gives the full "package:type/entry" name, so the exception message
    // identifies the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
