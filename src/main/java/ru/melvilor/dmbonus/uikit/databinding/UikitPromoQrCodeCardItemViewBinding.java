/*
 * Binds the promo QR code card layout's four identified children, a divider, two images and a text
 * view, to typed fields. inflate attaches the layout to a caller-supplied parent and binds that
 * parent, so getRoot returns the parent. bind checks the children in order and throws, naming the
 * first absent id, if any lookup fails.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UikitPromoQrCodeCardItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so any view class at this id is accepted without a cast failure.
   */
  @NonNull
  public final View uikitPromoQrCodeCardItemDivider;

  @NonNull
  public final ImageView uikitPromoQrCodeCardItemIcon;

  @NonNull
  public final ImageView uikitPromoQrCodeCardItemPromoIcon;

  @NonNull
  public final DmTextView uikitPromoQrCodeCardItemText;

  private UikitPromoQrCodeCardItemViewBinding(@NonNull View rootView,
      @NonNull View uikitPromoQrCodeCardItemDivider, @NonNull ImageView uikitPromoQrCodeCardItemIcon,
      @NonNull ImageView uikitPromoQrCodeCardItemPromoIcon,
      @NonNull DmTextView uikitPromoQrCodeCardItemText) {
    this.rootView = rootView;
    this.uikitPromoQrCodeCardItemDivider = uikitPromoQrCodeCardItemDivider;
    this.uikitPromoQrCodeCardItemIcon = uikitPromoQrCodeCardItemIcon;
    this.uikitPromoQrCodeCardItemPromoIcon = uikitPromoQrCodeCardItemPromoIcon;
    this.uikitPromoQrCodeCardItemText = uikitPromoQrCodeCardItemText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitPromoQrCodeCardItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent; the inflater's return value is not used because
    // binding searches the parent.
    inflater.inflate(R.layout.uikit_promo_qr_code_card_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UikitPromoQrCodeCardItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    // The first null lookup leaves this block with id still set to it. Example: if only the text
    // view is absent, id is uikit_promo_qr_code_card_item_text at the break.
    missingId: {
      id = R.id.uikit_promo_qr_code_card_item_divider;
      View uikitPromoQrCodeCardItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (uikitPromoQrCodeCardItemDivider == null) {
        break missingId;
      }

      id = R.id.uikit_promo_qr_code_card_item_icon;
      ImageView uikitPromoQrCodeCardItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (uikitPromoQrCodeCardItemIcon == null) {
        break missingId;
      }

      id = R.id.uikit_promo_qr_code_card_item_promo_icon;
      ImageView uikitPromoQrCodeCardItemPromoIcon = ViewBindings.findChildViewById(rootView, id);
      if (uikitPromoQrCodeCardItemPromoIcon == null) {
        break missingId;
      }

      id = R.id.uikit_promo_qr_code_card_item_text;
      DmTextView uikitPromoQrCodeCardItemText = ViewBindings.findChildViewById(rootView, id);
      if (uikitPromoQrCodeCardItemText == null) {
        break missingId;
      }

      // Built only when all four lookups succeeded, so no field is null; the two ImageView
      // arguments must stay in this order.
      return new UikitPromoQrCodeCardItemViewBinding(rootView, uikitPromoQrCodeCardItemDivider,
          uikitPromoQrCodeCardItemIcon, uikitPromoQrCodeCardItemPromoIcon, uikitPromoQrCodeCardItemText);
    }
    // Turns the recorded id into its resource name so the exception reports which child the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
