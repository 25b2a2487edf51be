/*
 * Attaches the view_offer_or_discount_item layout to a caller's parent and binds its icon
 * ImageView and text DmTextView. The binding's root is that parent, so getRoot returns the
 * caller's container rather than a new view.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ViewOfferOrDiscountItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView offerOrDiscountIcon;

  @NonNull
  public final DmTextView offerOrDiscountText;

  private ViewOfferOrDiscountItemBinding(@NonNull View rootView,
      @NonNull ImageView offerOrDiscountIcon, @NonNull DmTextView offerOrDiscountText) {
    this.rootView = rootView;
    this.offerOrDiscountIcon = offerOrDiscountIcon;
    this.offerOrDiscountText = offerOrDiscountText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent fails fast with a NullPointerException; otherwise the inflater adds the views to
   * parent and bind searches all of parent for them.
   */
  @NonNull
  public static ViewOfferOrDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_offer_or_discount_item, parent);
    return bind(parent);
  }

  /**
   * The root is stored uncast, so any View works as long as it holds both children with the
   * expected types.
   */
  @NonNull
  public static ViewOfferOrDiscountItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.offer_or_discount_icon;
      ImageView offerOrDiscountIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (offerOrDiscountIcon == null) {
        break missingId;
      }

      id = R.ViewIds.offer_or_discount_text;
      DmTextView offerOrDiscountText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (offerOrDiscountText == null) {
        break missingId;
      }

      return new ViewOfferOrDiscountItemBinding(rootView, offerOrDiscountIcon, offerOrDiscountText);
    }
    // For example, with the icon found and offer_or_discount_text absent, id holds the text's id
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
