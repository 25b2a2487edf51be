/*
 * Binds the promo code item layout's eleven identified children, spanning the header, the QR card,
 * the description, the footer price and title, and a button, to typed public fields. inflate
 * attaches the layout's views to a caller-supplied parent and then binds that parent. bind looks
 * each child up by id in a fixed order, stops at the first absent one, and builds the object only
 * when all are present. Because the constructor is private and fed only by bind, a returned
 * binding never holds a null field. An absent child produces an exception naming its id.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.promocode.promo_qr_code.PromoQrCodeCardItemView;
import ru.melvilor.dmbonus.uikit.promocode.promocodetimer.PromoCodeTimerItemView;
import ru.melvilor.dmbonus.uikit.strikethrough.StrikethroughTextItemView;

/**
 * Several fields hold this module's own view classes, so the layout must declare those exact
 * classes or subclasses at each id for binding to succeed.
 */
public final class UikitPromoCodeItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout promoCodeHeaderDateLayout;

  @NonNull
  public final PromoCodeTimerItemView promocodeTimerHeader;

  @NonNull
  public final DmTextView uikitPromoCodeHeaderDate;

  @NonNull
  public final DmTextView uikitPromoCodeHeaderLimited;

  @NonNull
  public final DmTextView uikitPromoCodeHeaderRedeemValue;

  @NonNull
  public final PromoQrCodeCardItemView uikitPromoCodeItemCardQr;

  @NonNull
  public final DmTextView uikitPromoCodeItemDescription;

  @NonNull
  public final DmTextView uikitPromoCodeItemFooterPathNewPrice;

  @NonNull
  public final StrikethroughTextItemView uikitPromoCodeItemFooterPathOldPrice;

  @NonNull
  public final DmTextView uikitPromoCodeItemFooterPathTitle;

  @NonNull
  public final ButtonNarrowItemView uikitPromoCodeListingButton;

  /**
   * Six parameters share the DmTextView type, so argument order in bind is the only thing keeping
   * each text view on its intended field.
   */
  private UikitPromoCodeItemViewBinding(@NonNull View rootView,
      @NonNull FrameLayout promoCodeHeaderDateLayout,
      @NonNull PromoCodeTimerItemView promocodeTimerHeader, @NonNull DmTextView uikitPromoCodeHeaderDate,
      @NonNull DmTextView uikitPromoCodeHeaderLimited,
      @NonNull DmTextView uikitPromoCodeHeaderRedeemValue,
      @NonNull PromoQrCodeCardItemView uikitPromoCodeItemCardQr,
      @NonNull DmTextView uikitPromoCodeItemDescription,
      @NonNull DmTextView uikitPromoCodeItemFooterPathNewPrice,
      @NonNull StrikethroughTextItemView uikitPromoCodeItemFooterPathOldPrice,
      @NonNull DmTextView uikitPromoCodeItemFooterPathTitle,
      @NonNull ButtonNarrowItemView uikitPromoCodeListingButton) {
    this.rootView = rootView;
    this.promoCodeHeaderDateLayout = promoCodeHeaderDateLayout;
    this.promocodeTimerHeader = promocodeTimerHeader;
    this.uikitPromoCodeHeaderDate = uikitPromoCodeHeaderDate;
    this.uikitPromoCodeHeaderLimited = uikitPromoCodeHeaderLimited;
    this.uikitPromoCodeHeaderRedeemValue = uikitPromoCodeHeaderRedeemValue;
    this.uikitPromoCodeItemCardQr = uikitPromoCodeItemCardQr;
    this.uikitPromoCodeItemDescription = uikitPromoCodeItemDescription;
    this.uikitPromoCodeItemFooterPathNewPrice = uikitPromoCodeItemFooterPathNewPrice;
    this.uikitPromoCodeItemFooterPathOldPrice = uikitPromoCodeItemFooterPathOldPrice;
    this.uikitPromoCodeItemFooterPathTitle = uikitPromoCodeItemFooterPathTitle;
    this.uikitPromoCodeListingButton = uikitPromoCodeListingButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitPromoCodeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at runtime; this makes a null parent fail at once with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so repeated calls on one parent add duplicate
    // children.
    inflater.inflate(R.layout.uikit_promo_code_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UikitPromoCodeItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    // On any null the block is left early; id then holds the failing lookup, and the code after
    // the block turns it into the error message. Example: if the QR card is absent, the header
    // views are already found but the message names uikit_promo_code_item_card_qr.
    missingId: {
      id = R.id.promo_code_header_date_layout;
      FrameLayout promoCodeHeaderDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeHeaderDateLayout == null) {
        break missingId;
      }

      id = R.id.promocode_timer_header;
      // The lookup is cast to PromoCodeTimerItemView, so a view with this id of an unrelated class
      // throws ClassCastException rather than reaching the missing-id path.
      PromoCodeTimerItemView promocodeTimerHeader = ViewBindings.findChildViewById(rootView, id);
      if (promocodeTimerHeader == null) {
        break missingId;
      }

      id = R.id.uikit_promo_code_header_date;
      DmTextView uikitPromoCodeHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (uikitPromoCodeHeaderDate == null) {
        break missingId;
      }

      id = R.id.uikit_promo_code_header_limited;
      DmTextView uikitPromoCodeHeaderLimited = ViewBindings.findChildViewById(rootView, id);
      if (uikitPromoCodeHeaderLimited == null) {
        break missingId;
      }

      id = R.id.uikit_promo_code_header_redeem_value;
      DmTextView uikitPromoCodeHeaderRedeemValue = ViewBindings.findChildViewById(rootView, id);
      if (uikitPromoCodeHeaderRedeemValue == null) {
        break missingId;
      }

      id = R.id.uikit_promo_code_item_card_qr;
      PromoQrCodeCardItemView uikitPromoCodeItemCardQr = ViewBindings.findChildViewById(rootView, id);
      if (uikitPromoCodeItemCardQr == null) {
        break missingId;
      }

      id = R.id.uikit_promo_code_item_description;
      DmTextView uikitPromoCodeItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (uikitPromoCodeItemDescription == null) {
        break missingId;
      }

      id = R.id.uikit_promo_code_item_footer_path_new_price;
      DmTextView uikitPromoCodeItemFooterPathNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (uikitPromoCodeItemFooterPathNewPrice == null) {
        break missingId;
      }

      id = R.id.uikit_promo_code_item_footer_path_old_price;
      StrikethroughTextItemView uikitPromoCodeItemFooterPathOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (uikitPromoCodeItemFooterPathOldPrice == null) {
        break missingId;
      }

      id = R.id.uikit_promo_code_item_footer_path_title;
      DmTextView uikitPromoCodeItemFooterPathTitle = ViewBindings.findChildViewById(rootView, id);
      if (uikitPromoCodeItemFooterPathTitle == null) {
        break missingId;
      }

      id = R.id.uikit_promo_code_listing_button;
      ButtonNarrowItemView uikitPromoCodeListingButton = ViewBindings.findChildViewById(rootView, id);
      if (uikitPromoCodeListingButton == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the argument order must line up with the
      // constructor's parameters.
      return new UikitPromoCodeItemViewBinding(rootView, promoCodeHeaderDateLayout, promocodeTimerHeader,
          uikitPromoCodeHeaderDate, uikitPromoCodeHeaderLimited, uikitPromoCodeHeaderRedeemValue,
          uikitPromoCodeItemCardQr, uikitPromoCodeItemDescription, uikitPromoCodeItemFooterPathNewPrice,
          uikitPromoCodeItemFooterPathOldPrice, uikitPromoCodeItemFooterPathTitle,
          uikitPromoCodeListingButton);
    }
    // getResourceName gives the full package:type/entry name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
