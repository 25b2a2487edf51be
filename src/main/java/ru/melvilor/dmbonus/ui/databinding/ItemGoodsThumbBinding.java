/*
 * Holds typed references to the check image, main image and quantity badge of the goods thumbnail
 * layout. An instance comes from bind, given a view that already contains those children, or from
 * inflate, which adds the layout to a parent and binds that parent. bind throws on the first child
 * it cannot find, so any binding it returns has every field set.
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
import ru.melvilor.dmbonus.uikit.badge.BadgeItemView;

public final class ItemGoodsThumbBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView itemGoodsThumbCheck;

  @NonNull
  public final ImageView itemGoodsThumbImage;

  @NonNull
  public final BadgeItemView itemGoodsThumbQuantity;

  private ItemGoodsThumbBinding(@NonNull View rootView, @NonNull ImageView itemGoodsThumbCheck,
      @NonNull ImageView itemGoodsThumbImage,
      @NonNull BadgeItemView itemGoodsThumbQuantity) {
    this.rootView = rootView;
    this.itemGoodsThumbCheck = itemGoodsThumbCheck;
    this.itemGoodsThumbImage = itemGoodsThumbImage;
    this.itemGoodsThumbQuantity = itemGoodsThumbQuantity;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsThumbBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's resource id for the error message.
    int id;
    // The labeled block lets each failed lookup jump straight past the constructor call to the
    // error path without nested checks, and the code after the block runs only after a break.
    missingId: {
      id = R.id.item_goods_thumb_check;
      ImageView itemGoodsThumbCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsThumbCheck == null) {
        break missingId;
      }

      id = R.id.item_goods_thumb_image;
      ImageView itemGoodsThumbImage = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsThumbImage == null) {
        break missingId;
      }

      id = R.id.item_goods_thumb_quantity;
      BadgeItemView itemGoodsThumbQuantity = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsThumbQuantity == null) {
        break missingId;
      }

      return new ItemGoodsThumbBinding(rootView, itemGoodsThumbCheck, itemGoodsThumbImage,
          itemGoodsThumbQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemGoodsThumbBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the new views to it, so bind
    // searches inside parent and parent becomes the binding's root rather than a separate item
    // view.
    inflater.inflate(R.layout.item_goods_thumb, parent);
    return ItemGoodsThumbBinding.bind(parent);
  }
}
