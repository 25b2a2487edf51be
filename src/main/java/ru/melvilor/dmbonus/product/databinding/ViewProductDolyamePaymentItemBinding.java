/*
 * Binds the three views of the view_product_dolyame_payment_item layout to typed fields: two
 * images and a text view. inflate adds the layout into the given parent and binds that parent, and
 * bind can also be called on a view that already contains the layout. bind checks the ids in
 * order, arrow, then image, then info, and throws for the first one that is missing.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ViewProductDolyamePaymentItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView productDolyamePaymentArrowRight;

  @NonNull
  public final ImageView productDolyamePaymentImage;

  @NonNull
  public final DmTextView productDolyamePaymentInfo;

  private ViewProductDolyamePaymentItemBinding(@NonNull View rootView,
      @NonNull ImageView productDolyamePaymentArrowRight,
      @NonNull ImageView productDolyamePaymentImage,
      @NonNull DmTextView productDolyamePaymentInfo) {
    this.rootView = rootView;
    this.productDolyamePaymentArrowRight = productDolyamePaymentArrowRight;
    this.productDolyamePaymentImage = productDolyamePaymentImage;
    this.productDolyamePaymentInfo = productDolyamePaymentInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the caller's parent ViewGroup, not a view created from the layout.
    return rootView;
  }

  @NonNull
  public static ViewProductDolyamePaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null before inflating, since @NonNull is not enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_product_dolyame_payment_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProductDolyamePaymentItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so it still identifies the missing view when the
    // block is left early.
    int id;
    missingId: {
      id = R.id.product_dolyame_payment_arrow_right;
      // Cast to ImageView here, so a view of another class under this id throws ClassCastException
      // rather than counting as missing.
      ImageView productDolyamePaymentArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (productDolyamePaymentArrowRight == null) {
        break missingId;
      }

      id = R.id.product_dolyame_payment_image;
      ImageView productDolyamePaymentImage = ViewBindings.findChildViewById(rootView, id);
      if (productDolyamePaymentImage == null) {
        break missingId;
      }

      id = R.id.product_dolyame_payment_info;
      DmTextView productDolyamePaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (productDolyamePaymentInfo == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new ViewProductDolyamePaymentItemBinding((View) rootView,
          productDolyamePaymentArrowRight, productDolyamePaymentImage, productDolyamePaymentInfo);
    }
    // Example: if both images are found but product_dolyame_payment_info is missing, id is the
    // info id, so the message carries that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
