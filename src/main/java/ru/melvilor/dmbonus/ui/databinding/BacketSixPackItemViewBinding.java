/*
 * Binds the basket six-pack layout's five product thumbnails, numbered 0 to 4, and a text view for
 * "more" to typed fields. inflate requires a parent, inflates the layout into it, and uses that
 * parent as the root. bind looks up the six children in a fixed order, thumbnails 0 through 4 and
 * then the text view. It stops at the first missing ID with a NullPointerException naming it.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb32View;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

@SuppressWarnings("ALL")
public final class BacketSixPackItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Fields Img0 to Img4 map to IDs basket_six_pack_item_img0 to basket_six_pack_item_img4, with
   * the digit in each name matching.
   */
  @NonNull
  public final GoodItemThumb32View basketSixPackItemImg0;

  @NonNull
  public final GoodItemThumb32View basketSixPackItemImg1;

  @NonNull
  public final GoodItemThumb32View basketSixPackItemImg2;

  @NonNull
  public final GoodItemThumb32View basketSixPackItemImg3;

  @NonNull
  public final GoodItemThumb32View basketSixPackItemImg4;

  /**
   * The sixth and last child looked up, so its absence is reported only when all five thumbnails
   * exist.
   */
  @NonNull
  public final DmTextView basketSixPackItemMore;

  private BacketSixPackItemViewBinding(@NonNull View rootView,
      @NonNull GoodItemThumb32View basketSixPackItemImg0,
      @NonNull GoodItemThumb32View basketSixPackItemImg1,
      @NonNull GoodItemThumb32View basketSixPackItemImg2,
      @NonNull GoodItemThumb32View basketSixPackItemImg3,
      @NonNull GoodItemThumb32View basketSixPackItemImg4,
      @NonNull DmTextView basketSixPackItemMore) {
    // Runs only after all six lookups have succeeded, so no stored field is null.
    this.rootView = rootView;
    this.basketSixPackItemImg0 = basketSixPackItemImg0;
    this.basketSixPackItemImg1 = basketSixPackItemImg1;
    this.basketSixPackItemImg2 = basketSixPackItemImg2;
    this.basketSixPackItemImg3 = basketSixPackItemImg3;
    this.basketSixPackItemImg4 = basketSixPackItemImg4;
    this.basketSixPackItemMore = basketSixPackItemMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BacketSixPackItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent becomes the binding's root, so a null parent is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the layout's views to it, so bind then searches parent for
    // them.
    inflater.inflate(R.layout.backet_six_pack_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BacketSixPackItemViewBinding bind(@NonNull View rootView) {
    int id;
    // For example, if img2 is missing, the break leaves id as R.id.basket_six_pack_item_img2;
    // img3, img4 and more are never searched, and the message ends with img2's resource name.
    missingId: {
      id = R.id.basket_six_pack_item_img0;
      // Each cast relies on the layout declaring a GoodItemThumb32View at that ID; any other class
      // throws ClassCastException instead of the missing-view error.
      GoodItemThumb32View basketSixPackItemImg0 = (GoodItemThumb32View) ViewBindings.findChildViewById(rootView, id);
      if (basketSixPackItemImg0 == null) {
        break missingId;
      }

      id = R.id.basket_six_pack_item_img1;
      GoodItemThumb32View basketSixPackItemImg1 = (GoodItemThumb32View) ViewBindings.findChildViewById(rootView, id);
      if (basketSixPackItemImg1 == null) {
        break missingId;
      }

      id = R.id.basket_six_pack_item_img2;
      GoodItemThumb32View basketSixPackItemImg2 = (GoodItemThumb32View) ViewBindings.findChildViewById(rootView, id);
      if (basketSixPackItemImg2 == null) {
        break missingId;
      }

      id = R.id.basket_six_pack_item_img3;
      GoodItemThumb32View basketSixPackItemImg3 = (GoodItemThumb32View) ViewBindings.findChildViewById(rootView, id);
      if (basketSixPackItemImg3 == null) {
        break missingId;
      }

      id = R.id.basket_six_pack_item_img4;
      GoodItemThumb32View basketSixPackItemImg4 = (GoodItemThumb32View) ViewBindings.findChildViewById(rootView, id);
      if (basketSixPackItemImg4 == null) {
        break missingId;
      }

      // The text view is checked only after all five thumbnails have been found.
      id = R.id.basket_six_pack_item_more;
      DmTextView basketSixPackItemMore = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (basketSixPackItemMore == null) {
        break missingId;
      }

      // The (View) cast has no effect, since rootView is already a View.
      return new BacketSixPackItemViewBinding((View) rootView, basketSixPackItemImg0,
          basketSixPackItemImg1, basketSixPackItemImg2, basketSixPackItemImg3, basketSixPackItemImg4,
          basketSixPackItemMore);
    }
    // getResourceName converts the numeric ID left in id into the readable name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
