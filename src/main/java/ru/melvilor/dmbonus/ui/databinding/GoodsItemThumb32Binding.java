/*
 * Holds typed references to the four views of a goods thumbnail layout (a badge, a check image,
 * the main image and a quantity text) so callers can use them without repeated lookups. inflate
 * puts the layout's contents straight into the given parent and then hands that parent to bind.
 * bind looks up each child id in a fixed order and either builds the holder or throws, naming the
 * first id it could not find. The caller's parent therefore becomes the root that getRoot returns.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.badge.BadgeItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class GoodsItemThumb32Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BadgeItemView goodsItemBadgeQuantity;

  @NonNull
  public final ImageView goodsItemThumbCheck;

  @NonNull
  public final ImageView goodsItemThumbImage;

  @NonNull
  public final DmTextView goodsItemThumbQuantity;

  /**
   * Private so that instances come only from bind, which passes a constructor argument only after
   * its lookup returned non-null.
   */
  private GoodsItemThumb32Binding(@NonNull View rootView,
      @NonNull BadgeItemView goodsItemBadgeQuantity, @NonNull ImageView goodsItemThumbCheck,
      @NonNull ImageView goodsItemThumbImage, @NonNull DmTextView goodsItemThumbQuantity) {
    this.rootView = rootView;
    this.goodsItemBadgeQuantity = goodsItemBadgeQuantity;
    this.goodsItemThumbCheck = goodsItemThumbCheck;
    this.goodsItemThumbImage = goodsItemThumbImage;
    this.goodsItemThumbQuantity = goodsItemThumbQuantity;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsItemThumb32Binding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below; the return at
    // its end is reached only when all four views were found.
    missingId: {
      id = R.id.goods_item_badge_quantity;
      // findChildViewById searches the children of rootView, not rootView itself; the cast throws
      // ClassCastException if the view under this id has another type.
      BadgeItemView goodsItemBadgeQuantity = (BadgeItemView) ViewBindings.findChildViewById(rootView, id);
      if (goodsItemBadgeQuantity == null) {
        break missingId;
      }

      id = R.id.goods_item_thumb_check;
      ImageView goodsItemThumbCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (goodsItemThumbCheck == null) {
        break missingId;
      }

      id = R.id.goods_item_thumb_image;
      ImageView goodsItemThumbImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (goodsItemThumbImage == null) {
        break missingId;
      }

      id = R.id.goods_item_thumb_quantity;
      DmTextView goodsItemThumbQuantity = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (goodsItemThumbQuantity == null) {
        break missingId;
      }

      return new GoodsItemThumb32Binding(rootView, goodsItemBadgeQuantity, goodsItemThumbCheck,
          goodsItemThumbImage, goodsItemThumbQuantity);
    }
    // Reached only after a break. For example, if the check image is missing, the badge has
    // already been found, id is goods_item_thumb_check, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GoodsItemThumb32Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException named "parent", before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, which
    // is why bind receives parent rather than the result of this call.
    inflater.inflate(R.layout.goods_item_thumb_32, parent);
    return bind(parent);
  }
}
