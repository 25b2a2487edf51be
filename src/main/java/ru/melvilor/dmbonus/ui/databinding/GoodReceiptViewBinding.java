/*
 * Binds a receipt line layout whose root is a LinearLayout, exposing its image, its title and two
 * price text views, plus the root itself. Either inflate overload builds the view tree and passes
 * its root to bind. bind resolves four children by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class GoodReceiptViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView goodReceiptItemImage;

  @NonNull
  public final DmTextView goodReceiptItemPrice;

  @NonNull
  public final DmTextView goodReceiptItemPriceCount;

  @NonNull
  public final LinearLayout goodReceiptItemRoot;

  @NonNull
  public final DmTextView goodReceiptItemTitle;

  private GoodReceiptViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView goodReceiptItemImage, @NonNull DmTextView goodReceiptItemPrice,
      @NonNull DmTextView goodReceiptItemPriceCount, @NonNull LinearLayout goodReceiptItemRoot,
      @NonNull DmTextView goodReceiptItemTitle) {
    this.rootView = rootView;
    this.goodReceiptItemImage = goodReceiptItemImage;
    this.goodReceiptItemPrice = goodReceiptItemPrice;
    this.goodReceiptItemPriceCount = goodReceiptItemPriceCount;
    this.goodReceiptItemRoot = goodReceiptItemRoot;
    this.goodReceiptItemTitle = goodReceiptItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodReceiptViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodReceiptViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Here parent is used only for layout parameters. Attaching happens below when attachToParent
    // is true, and on that path parent must not be null.
    View root = inflater.inflate(R.layout.good_receipt_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodReceiptViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.good_receipt_item_image;
      ImageView goodReceiptItemImage = ViewBindings.findChildViewById(rootView, id);
      if (goodReceiptItemImage == null) {
        break missingId;
      }

      id = R.id.good_receipt_item_price;
      DmTextView goodReceiptItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodReceiptItemPrice == null) {
        break missingId;
      }

      id = R.id.good_receipt_item_price_count;
      DmTextView goodReceiptItemPriceCount = ViewBindings.findChildViewById(rootView, id);
      if (goodReceiptItemPriceCount == null) {
        break missingId;
      }

      // The root view doubles as goodReceiptItemRoot, so that field and getRoot return the same
      // object. No id lookup is made for it, which is why id is not reassigned before this line.
      // The cast throws a ClassCastException if the root is not a LinearLayout.
      LinearLayout goodReceiptItemRoot = (LinearLayout) rootView;

      id = R.id.good_receipt_item_title;
      DmTextView goodReceiptItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (goodReceiptItemTitle == null) {
        break missingId;
      }

      return new GoodReceiptViewBinding((LinearLayout) rootView, goodReceiptItemImage,
          goodReceiptItemPrice, goodReceiptItemPriceCount, goodReceiptItemRoot, goodReceiptItemTitle);
    }
    // The message uses the resource name of the last id tried. For example, if the image and price
    // views exist but the price count view is missing, good_receipt_item_price_count is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
