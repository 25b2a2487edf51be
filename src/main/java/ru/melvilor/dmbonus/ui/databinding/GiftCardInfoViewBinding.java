/*
 * Binds the gift card info block, inflated straight into a caller's container. The block holds a
 * background ConstraintLayout, label, text and money labels, a shimmer view for the money, a
 * switch, a certficate fire container with its text, and a valid-from notification. inflate adds
 * the layout's views to parent and binds parent, so the container is the root. bind looks up nine
 * children in declaration order and throws with the first missing ID before it builds anything.
 * Callers get either a fully populated binding or an exception, never a partial one.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView;

public final class GiftCardInfoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The lookup uses R.id.gift_card_certficate_fire_container, spelled exactly as here, so the
   * layout must use that same ID.
   */
  @NonNull
  public final LinearLayout giftCardCertficateFireContainer;

  @NonNull
  public final DmTextView giftCardItemCertificateFireText;

  @NonNull
  public final DmTextView giftCardItemInfoLabel;

  @NonNull
  public final DmTextView giftCardItemInfoMoney;

  /**
   * This shimmer is bound separately from giftCardItemInfoMoney, and both are required, so the
   * layout must contain the money text and its shimmer together.
   */
  @NonNull
  public final ShimmerItemView giftCardItemInfoMoneyShimmer;

  /**
   * SwitchMaterial comes from Material Components. The cast in bind requires this ID to be that
   * class or a subclass, or it throws ClassCastException.
   */
  @NonNull
  public final SwitchMaterial giftCardItemInfoSwitch;

  @NonNull
  public final DmTextView giftCardItemInfoText;

  /**
   * Although this is a ConstraintLayout, it is a child lookup and not the root; getRoot returns
   * the container passed to inflate or bind.
   */
  @NonNull
  public final ConstraintLayout giftCardItemInfoViewBackground;

  @NonNull
  public final NotificationItemView giftCardValidFromDateNotification;

  private GiftCardInfoViewBinding(@NonNull View rootView,
      @NonNull LinearLayout giftCardCertficateFireContainer,
      @NonNull DmTextView giftCardItemCertificateFireText,
      @NonNull DmTextView giftCardItemInfoLabel, @NonNull DmTextView giftCardItemInfoMoney,
      @NonNull ShimmerItemView giftCardItemInfoMoneyShimmer,
      @NonNull SwitchMaterial giftCardItemInfoSwitch, @NonNull DmTextView giftCardItemInfoText,
      @NonNull ConstraintLayout giftCardItemInfoViewBackground,
      @NonNull NotificationItemView giftCardValidFromDateNotification) {
    this.rootView = rootView;
    this.giftCardCertficateFireContainer = giftCardCertficateFireContainer;
    this.giftCardItemCertificateFireText = giftCardItemCertificateFireText;
    this.giftCardItemInfoLabel = giftCardItemInfoLabel;
    this.giftCardItemInfoMoney = giftCardItemInfoMoney;
    this.giftCardItemInfoMoneyShimmer = giftCardItemInfoMoneyShimmer;
    this.giftCardItemInfoSwitch = giftCardItemInfoSwitch;
    this.giftCardItemInfoText = giftCardItemInfoText;
    this.giftCardItemInfoViewBackground = giftCardItemInfoViewBackground;
    this.giftCardValidFromDateNotification = giftCardValidFromDateNotification;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardInfoViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out so its ID is reported.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the message names the
      // earliest. For example, if both the fire container and the label are absent, the message
      // names the fire container.
      id = R.id.gift_card_certficate_fire_container;
      LinearLayout giftCardCertficateFireContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftCardCertficateFireContainer == null) {
        break missingId;
      }

      id = R.id.gift_card_item_certificate_fire_text;
      DmTextView giftCardItemCertificateFireText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (giftCardItemCertificateFireText == null) {
        break missingId;
      }

      id = R.id.gift_card_item_info_label;
      DmTextView giftCardItemInfoLabel = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (giftCardItemInfoLabel == null) {
        break missingId;
      }

      id = R.id.gift_card_item_info_money;
      DmTextView giftCardItemInfoMoney = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (giftCardItemInfoMoney == null) {
        break missingId;
      }

      id = R.id.gift_card_item_info_money_shimmer;
      ShimmerItemView giftCardItemInfoMoneyShimmer = (ShimmerItemView) ViewBindings.findChildViewById(rootView, id);
      if (giftCardItemInfoMoneyShimmer == null) {
        break missingId;
      }

      id = R.id.gift_card_item_info_switch;
      SwitchMaterial giftCardItemInfoSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (giftCardItemInfoSwitch == null) {
        break missingId;
      }

      id = R.id.gift_card_item_info_text;
      DmTextView giftCardItemInfoText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (giftCardItemInfoText == null) {
        break missingId;
      }

      id = R.id.gift_card_item_info_view_background;
      ConstraintLayout giftCardItemInfoViewBackground = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftCardItemInfoViewBackground == null) {
        break missingId;
      }

      id = R.id.gift_card_valid_from_date_notification;
      // This is the last lookup; only when it succeeds does control reach the constructor.
      NotificationItemView giftCardValidFromDateNotification =
          (NotificationItemView) ViewBindings.findChildViewById(rootView, id);
      if (giftCardValidFromDateNotification == null) {
        break missingId;
      }

      return new GiftCardInfoViewBinding(rootView, giftCardCertficateFireContainer,
          giftCardItemCertificateFireText, giftCardItemInfoLabel, giftCardItemInfoMoney,
          giftCardItemInfoMoneyShimmer, giftCardItemInfoSwitch, giftCardItemInfoText,
          giftCardItemInfoViewBackground, giftCardValidFromDateNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GiftCardInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check backs the annotation at runtime, so a null parent fails with the message "parent"
    // rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to a non-null parent, so bind(parent) searches
    // the container the caller passed in.
    inflater.inflate(R.layout.gift_card_info_view, parent);
    return bind(parent);
  }
}
