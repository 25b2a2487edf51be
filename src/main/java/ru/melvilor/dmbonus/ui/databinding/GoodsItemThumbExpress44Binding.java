/*
 * Binds the express thumbnail layout, inflated straight into a parent view group, and exposes the
 * same four child ids as the 40-size thumbnail binding: a badge, a check image, the main image and
 * a quantity text. bind walks those ids in order. It returns a binding only when every id
 * resolves, and otherwise throws NullPointerException with the missing id's name.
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

public final class GoodsItemThumbExpress44Binding implements ViewBinding {

    /**
     * Holds the view given to bind, which is the caller's parent when the binding comes from
     * inflate.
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

    private GoodsItemThumbExpress44Binding(@NonNull View rootView, @NonNull BadgeItemView goodsItemBadgeQuantity, @NonNull ImageView goodsItemThumbCheck, @NonNull ImageView goodsItemThumbImage, @NonNull DmTextView goodsItemThumbQuantity) {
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
    public static GoodsItemThumbExpress44Binding bind(@NonNull View view) {
        // Because id is overwritten before each lookup, a failure reports the id being searched at
        // that moment. A missing badge, for instance, fails on the first lookup, and none of the
        // others run.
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
                    // A view under this id that is not a DmTextView fails the cast with
                    // ClassCastException rather than the missing-view exception.
                    DmTextView goodsItemThumbQuantity = (DmTextView) ViewBindings.findChildViewById(view, id);
                    if (goodsItemThumbQuantity != null) {
                        return new GoodsItemThumbExpress44Binding(view, goodsItemBadgeQuantity, goodsItemThumbCheck, goodsItemThumbImage, goodsItemThumbQuantity);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * A null parent ends in NullPointerException with message "parent" before the layout is
     * touched.
     */
    @NonNull
    public static GoodsItemThumbExpress44Binding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        if (parent != null) {
            // Inflating into parent attaches the children to it. Repeated calls on one parent
            // add another copy each time.
            layoutInflater.inflate(R.layout.goods_item_thumb_express_44, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }
}
