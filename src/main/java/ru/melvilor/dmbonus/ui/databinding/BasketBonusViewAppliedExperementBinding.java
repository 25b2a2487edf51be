/*
 * Inflates basket_bonus_view_applied_experement and binds nine views under a ConstraintLayout
 * root: five DmTextView labels, a DmTextItemView, two NotificationItemView items and a
 * SegmentedControlItemView. Both inflate overloads route the inflated root into bind. bind
 * resolves each child by id in a fixed order and only then calls the private constructor, so a
 * returned binding holds no null field. The first id that cannot be found ends the lookups and is
 * reported by resource name in a NullPointerException. The binding keeps no state beyond these
 * final references.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView;
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemView;

public final class BasketBonusViewAppliedExperementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DmTextView basketBonusAppliedBonusExperement;

  @NonNull
  public final DmTextView basketBonusAppliedWaitingBonusExperement;

  @NonNull
  public final DmTextItemView basketBonusCantAllWriteExperimentView;

  @NonNull
  public final NotificationItemView basketBonusFavoritesCategoriesView;

  @NonNull
  public final NotificationItemView basketBonusNotificationExperement;

  @NonNull
  public final SegmentedControlItemView basketBonusSegmentedControllExperement;

  @NonNull
  public final DmTextView basketBonusSelectedAnotherCardExperement;

  @NonNull
  public final DmTextView basketBonusSelectedCardNameExperement;

  @NonNull
  public final DmTextView basketBonusWillBurnedExperement;

  /**
   * Private so that instances come only from bind, after every reference has been checked. The
   * argument order must match the call in bind, because several parameters share a type and a swap
   * would still compile.
   */
  private BasketBonusViewAppliedExperementBinding(@NonNull ConstraintLayout rootView,
      @NonNull DmTextView basketBonusAppliedBonusExperement,
      @NonNull DmTextView basketBonusAppliedWaitingBonusExperement,
      @NonNull DmTextItemView basketBonusCantAllWriteExperimentView,
      @NonNull NotificationItemView basketBonusFavoritesCategoriesView,
      @NonNull NotificationItemView basketBonusNotificationExperement,
      @NonNull SegmentedControlItemView basketBonusSegmentedControllExperement,
      @NonNull DmTextView basketBonusSelectedAnotherCardExperement,
      @NonNull DmTextView basketBonusSelectedCardNameExperement,
      @NonNull DmTextView basketBonusWillBurnedExperement) {
    this.rootView = rootView;
    this.basketBonusAppliedBonusExperement = basketBonusAppliedBonusExperement;
    this.basketBonusAppliedWaitingBonusExperement = basketBonusAppliedWaitingBonusExperement;
    this.basketBonusCantAllWriteExperimentView = basketBonusCantAllWriteExperimentView;
    this.basketBonusFavoritesCategoriesView = basketBonusFavoritesCategoriesView;
    this.basketBonusNotificationExperement = basketBonusNotificationExperement;
    this.basketBonusSegmentedControllExperement = basketBonusSegmentedControllExperement;
    this.basketBonusSelectedAnotherCardExperement = basketBonusSelectedAnotherCardExperement;
    this.basketBonusSelectedCardNameExperement = basketBonusSelectedCardNameExperement;
    this.basketBonusWillBurnedExperement = basketBonusWillBurnedExperement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketBonusViewAppliedExperementBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a parent and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketBonusViewAppliedExperementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params and bind receives the
    // inflated ConstraintLayout rather than parent. When attachToParent is true, the root is then
    // added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.basket_bonus_view_applied_experement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketBonusViewAppliedExperementBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.basket_bonus_applied_bonus_experement;
      // findChildViewById looks through the root's children and their subtrees, skipping the root
      // itself, and returns the first match in child order.
      DmTextView basketBonusAppliedBonusExperement = ViewBindings.findChildViewById(rootView, id);
      if (basketBonusAppliedBonusExperement == null) {
        break missingId;
      }

      id = R.id.basket_bonus_applied_waiting_bonus_experement;
      DmTextView basketBonusAppliedWaitingBonusExperement = ViewBindings.findChildViewById(rootView, id);
      if (basketBonusAppliedWaitingBonusExperement == null) {
        break missingId;
      }

      id = R.id.basket_bonus_cant_all_write_experiment_view;
      // If the view under this id is not a DmTextItemView, this line fails with ClassCastException
      // instead of taking the missing-id path.
      DmTextItemView basketBonusCantAllWriteExperimentView = ViewBindings.findChildViewById(rootView, id);
      if (basketBonusCantAllWriteExperimentView == null) {
        break missingId;
      }

      id = R.id.basket_bonus_favorites_categories_view;
      // R.id.basket_bonus_favorites_categories_view is the same id constant that
      // BasketBonusViewAppliedNewBinding requires, so each of the two layouts must keep a view
      // under it.
      NotificationItemView basketBonusFavoritesCategoriesView = ViewBindings.findChildViewById(rootView, id);
      if (basketBonusFavoritesCategoriesView == null) {
        break missingId;
      }

      id = R.id.basket_bonus_notification_experement;
      NotificationItemView basketBonusNotificationExperement = ViewBindings.findChildViewById(rootView, id);
      if (basketBonusNotificationExperement == null) {
        break missingId;
      }

      id = R.id.basket_bonus_segmented_controll_experement;
      SegmentedControlItemView basketBonusSegmentedControllExperement = ViewBindings.findChildViewById(rootView, id);
      if (basketBonusSegmentedControllExperement == null) {
        break missingId;
      }

      id = R.id.basket_bonus_selected_another_card_experement;
      DmTextView basketBonusSelectedAnotherCardExperement = ViewBindings.findChildViewById(rootView, id);
      if (basketBonusSelectedAnotherCardExperement == null) {
        break missingId;
      }

      id = R.id.basket_bonus_selected_card_name_experement;
      DmTextView basketBonusSelectedCardNameExperement = ViewBindings.findChildViewById(rootView, id);
      if (basketBonusSelectedCardNameExperement == null) {
        break missingId;
      }

      id = R.id.basket_bonus_will_burned_experement;
      DmTextView basketBonusWillBurnedExperement = ViewBindings.findChildViewById(rootView, id);
      if (basketBonusWillBurnedExperement == null) {
        break missingId;
      }

      // The root cast happens only after all nine lookups succeed, so a root that is not a
      // ConstraintLayout raises ClassCastException rather than the missing-view exception.
      return new BasketBonusViewAppliedExperementBinding((ConstraintLayout) rootView,
          basketBonusAppliedBonusExperement, basketBonusAppliedWaitingBonusExperement,
          basketBonusCantAllWriteExperimentView, basketBonusFavoritesCategoriesView,
          basketBonusNotificationExperement, basketBonusSegmentedControllExperement,
          basketBonusSelectedAnotherCardExperement, basketBonusSelectedCardNameExperement,
          basketBonusWillBurnedExperement);
    }
    // Example: if basket_bonus_segmented_controll_experement is absent, id still holds its
    // constant and the message ends with a name such as
    // package:id/basket_bonus_segmented_controll_experement. The two ids after it are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
