/*
 * Inflates basket_bonus_view_applied_new and binds fourteen views under a ConstraintLayout root.
 * These include DmTextView labels, a SwitchItemView, a DmTextItemView, two NotificationItemView
 * items, a FrameLayout, an ImageView, two plain View references and a Guideline. The inflate
 * overloads lead to bind, which looks up each child by id in a fixed order and calls the private
 * constructor only when all are present, so every public field is non-null. A missing child stops
 * the lookups and throws a NullPointerException naming that id. Nothing is held beyond the final
 * references set once in the constructor.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView;
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView;

public final class BasketBonusViewAppliedNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DmTextView basketBonusAppliedBonus;

  /**
   * Typed as plain View, so bind accepts whatever view class the layout puts under this id.
   */
  @NonNull
  public final View basketBonusAppliedSeparator;

  @NonNull
  public final SwitchItemView basketBonusAppliedSwitchItemSwitch;

  @NonNull
  public final DmTextView basketBonusAppliedWaitingBonus;

  @NonNull
  public final DmTextView basketBonusAppliedWriteOffBonus;

  @NonNull
  public final DmTextItemView basketBonusCantAllWriteView;

  @NonNull
  public final FrameLayout basketBonusErrorBullet;

  /**
   * Like the separator, this is held as a plain View and accepts any view class. The other fields
   * need their exact type or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final View basketBonusErrorButton;

  @NonNull
  public final NotificationItemView basketBonusFavoritesCategoriesView;

  @NonNull
  public final NotificationItemView basketBonusNotification;

  @NonNull
  public final ImageView basketBonusSelectedAnotherCard;

  @NonNull
  public final DmTextView basketBonusSelectedCardName;

  @NonNull
  public final DmTextView basketBonusWillBurned;

  /**
   * Guideline is a ConstraintLayout helper view, yet bind still treats it as required and throws
   * if the layout lacks it.
   */
  @NonNull
  public final Guideline guideline2;

  /**
   * Private so instances come only from bind after each reference is checked. Many parameters
   * share the DmTextView, NotificationItemView or View type, so the argument order must match
   * bind's call exactly, because a swap would still compile.
   */
  private BasketBonusViewAppliedNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DmTextView basketBonusAppliedBonus, @NonNull View basketBonusAppliedSeparator,
      @NonNull SwitchItemView basketBonusAppliedSwitchItemSwitch,
      @NonNull DmTextView basketBonusAppliedWaitingBonus,
      @NonNull DmTextView basketBonusAppliedWriteOffBonus,
      @NonNull DmTextItemView basketBonusCantAllWriteView,
      @NonNull FrameLayout basketBonusErrorBullet, @NonNull View basketBonusErrorButton,
      @NonNull NotificationItemView basketBonusFavoritesCategoriesView,
      @NonNull NotificationItemView basketBonusNotification,
      @NonNull ImageView basketBonusSelectedAnotherCard,
      @NonNull DmTextView basketBonusSelectedCardName, @NonNull DmTextView basketBonusWillBurned,
      @NonNull Guideline guideline2) {
    this.rootView = rootView;
    this.basketBonusAppliedBonus = basketBonusAppliedBonus;
    this.basketBonusAppliedSeparator = basketBonusAppliedSeparator;
    this.basketBonusAppliedSwitchItemSwitch = basketBonusAppliedSwitchItemSwitch;
    this.basketBonusAppliedWaitingBonus = basketBonusAppliedWaitingBonus;
    this.basketBonusAppliedWriteOffBonus = basketBonusAppliedWriteOffBonus;
    this.basketBonusCantAllWriteView = basketBonusCantAllWriteView;
    this.basketBonusErrorBullet = basketBonusErrorBullet;
    this.basketBonusErrorButton = basketBonusErrorButton;
    this.basketBonusFavoritesCategoriesView = basketBonusFavoritesCategoriesView;
    this.basketBonusNotification = basketBonusNotification;
    this.basketBonusSelectedAnotherCard = basketBonusSelectedAnotherCard;
    this.basketBonusSelectedCardName = basketBonusSelectedCardName;
    this.basketBonusWillBurned = basketBonusWillBurned;
    this.guideline2 = guideline2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketBonusViewAppliedNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not applied from a parent and
    // the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketBonusViewAppliedNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params, and attaching is done by hand so bind
    // gets the inflated root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.basket_bonus_view_applied_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketBonusViewAppliedNewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.basket_bonus_applied_bonus;
      // findChildViewById scans the root's children and their subtrees but not the root itself,
      // and returns the first match in child order. A view of the wrong class under the id raises
      // ClassCastException at this assignment.
      DmTextView basketBonusAppliedBonus = ViewBindings.findChildViewById(rootView, id);
      if (basketBonusAppliedBonus == null) {
        break missingId;
      }

      id = R.id.basket_bonus_applied_separator;
      View basketBonusAppliedSeparator = ViewBindings.findChildViewById(rootView, id);
      if (basketBonusAppliedSeparator == null) {
        break missingId;
      }

      id = R.id.basket_bonus_applied_switch_item_switch;
      SwitchItemView basketBonusAppliedSwitchItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (basketBonusAppliedSwitchItemSwitch == null) {
        break missingId;
      }

      id = R.id.basket_bonus_applied_waiting_bonus;
      DmTextView basketBonusAppliedWaitingBonus = ViewBindings.findChildViewById(rootView, id);
      if (basketBonusAppliedWaitingBonus == null) {
        break missingId;
      }

      id = R.id.basket_bonus_applied_write_off_bonus;
      DmTextView basketBonusAppliedWriteOffBonus = ViewBindings.findChildViewById(rootView, id);
      if (basketBonusAppliedWriteOffBonus == null) {
        break missingId;
      }

      id = R.id.basket_bonus_cant_all_write_view;
      DmTextItemView basketBonusCantAllWriteView = ViewBindings.findChildViewById(rootView, id);
      if (basketBonusCantAllWriteView == null) {
        break missingId;
      }

      id = R.id.basket_bonus_error_bullet;
      FrameLayout basketBonusErrorBullet = ViewBindings.findChildViewById(rootView, id);
      if (basketBonusErrorBullet == null) {
        break missingId;
      }

      id = R.id.basket_bonus_error_button;
      View basketBonusErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (basketBonusErrorButton == null) {
        break missingId;
      }

      id = R.id.basket_bonus_favorites_categories_view;
      // This id constant is shared with BasketBonusViewAppliedExperementBinding, which also
      // requires a view under it in its own layout.
      NotificationItemView basketBonusFavoritesCategoriesView = ViewBindings.findChildViewById(rootView, id);
      if (basketBonusFavoritesCategoriesView == null) {
        break missingId;
      }

      id = R.id.basket_bonus_notification;
      NotificationItemView basketBonusNotification = ViewBindings.findChildViewById(rootView, id);
      if (basketBonusNotification == null) {
        break missingId;
      }

      id = R.id.basket_bonus_selected_another_card;
      ImageView basketBonusSelectedAnotherCard = ViewBindings.findChildViewById(rootView, id);
      if (basketBonusSelectedAnotherCard == null) {
        break missingId;
      }

      id = R.id.basket_bonus_selected_card_name;
      DmTextView basketBonusSelectedCardName = ViewBindings.findChildViewById(rootView, id);
      if (basketBonusSelectedCardName == null) {
        break missingId;
      }

      id = R.id.basket_bonus_will_burned;
      DmTextView basketBonusWillBurned = ViewBindings.findChildViewById(rootView, id);
      if (basketBonusWillBurned == null) {
        break missingId;
      }

      id = R.id.guideline2;
      // guideline2 is the last lookup, so a layout missing only this view passes the thirteen
      // earlier checks before failing here.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // The root cast comes after all fourteen lookups, so a root of another type gives
      // ClassCastException rather than the missing-view message.
      return new BasketBonusViewAppliedNewBinding((ConstraintLayout) rootView,
          basketBonusAppliedBonus, basketBonusAppliedSeparator, basketBonusAppliedSwitchItemSwitch,
          basketBonusAppliedWaitingBonus, basketBonusAppliedWriteOffBonus,
          basketBonusCantAllWriteView, basketBonusErrorBullet, basketBonusErrorButton,
          basketBonusFavoritesCategoriesView, basketBonusNotification,
          basketBonusSelectedAnotherCard, basketBonusSelectedCardName, basketBonusWillBurned,
          guideline2);
    }
    // Example: if basket_bonus_error_bullet and guideline2 are both absent, only
    // basket_bonus_error_bullet is reported, since id holds the constant of the first failed
    // lookup. The message reads "Missing required view with ID: " followed by a name like
    // package:id/basket_bonus_error_bullet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
