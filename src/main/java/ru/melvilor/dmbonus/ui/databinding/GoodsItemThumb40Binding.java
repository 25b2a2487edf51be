/*
 * Binds a thumbnail layout that is inflated directly into a caller's parent, exposing a quantity
 * badge, two images and a quantity text. inflate attaches the children to the parent and calls
 * bind on the parent. bind looks up the four ids in order and throws NullPointerException naming
 * the first one it cannot find.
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
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class GoodsItemThumb40Binding implements ViewBinding {

    /**
     * Set to the view passed to bind. Through inflate, that view is the parent, not a view created
     * here.
     */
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

    private GoodsItemThumb40Binding(@NonNull View rootView, @NonNull BadgeItemView goodsItemBadgeQuantity, @NonNull ImageView goodsItemThumbCheck, @NonNull ImageView goodsItemThumbImage, @NonNull DmTextView goodsItemThumbQuantity) {
        this.rootView = rootView;
        this.goodsItemBadgeQuantity = goodsItemBadgeQuantity;
        this.goodsItemThumbCheck = goodsItemThumbCheck;
        this.goodsItemThumbImage = goodsItemThumbImage;
        this.goodsItemThumbQuantity = goodsItemThumbQuantity;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GoodsItemThumb40Binding bind(@NonNull View view) {
        // id always holds the id being looked up. So if goods_item_thumb_image is missing, the
        // exception names it after two successful lookups, and goods_item_thumb_quantity is never
        // checked.
        int id = R.id.goods_item_badge_quantity;
        BadgeItemView goodsItemBadgeQuantity = (BadgeItemView) ViewBindings.findChildViewById(view, id);
        if (goodsItemBadgeQuantity != null) {
            id = R.id.goods_item_thumb_check;
            ImageView goodsItemThumbCheck = (ImageView) ViewBindings.findChildViewById(view, id);
            if (goodsItemThumbCheck != null) {
                id = R.id.goods_item_thumb_image;
                ImageView goodsItemThumbImage = (ImageView) ViewBindings.findChildViewById(view, id);
                if (goodsItemThumbImage != null) {
                    id = R.id.goods_item_thumb_quantity;
                    DmTextView goodsItemThumbQuantity = (DmTextView) ViewBindings.findChildViewById(view, id);
                    if (goodsItemThumbQuantity != null) {
                        // Built only when all four lookups returned a view, so no field is ever
                        // null.
                        return new GoodsItemThumb40Binding(view, goodsItemBadgeQuantity, goodsItemThumbCheck, goodsItemThumbImage, goodsItemThumbQuantity);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static GoodsItemThumb40Binding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        if (parent != null) {
            // Attaches the inflated children to parent and binds against the parent. Calling
            // this twice on one parent leaves two copies of the children.
            layoutInflater.inflate(R.layout.goods_item_thumb_40, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }
}
