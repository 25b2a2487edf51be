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

/**
 * Same ids, field types and lookup order as GoodsItemThumb40Binding; only the inflated layout
 * differs, goods_item_thumb_express_44. The layout is inflated into the caller's parent, which
 * becomes rootView.
 */
public final class GoodsItemThumbExpress44Binding implements ViewBinding {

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

    private GoodsItemThumbExpress44Binding(@NonNull View view, @NonNull BadgeItemView badgeItemView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull DmTextView textView) {
        this.rootView = view;
        this.goodsItemBadgeQuantity = badgeItemView;
        this.goodsItemThumbCheck = imageView;
        this.goodsItemThumbImage = imageView2;
        this.goodsItemThumbQuantity = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GoodsItemThumbExpress44Binding bind(@NonNull View view) {
        // Every child is required. id is reassigned before each lookup, so the exception names the
        // first view that came back null.
        int id = R.id.goods_item_badge_quantity;
        BadgeItemView badgeItemView = (BadgeItemView) ViewBindings.findChildViewById(view, id);
        if (badgeItemView != null) {
            id = R.id.goods_item_thumb_check;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.goods_item_thumb_image;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.goods_item_thumb_quantity;
                    DmTextView dmTextView = (DmTextView) ViewBindings.findChildViewById(view, id);
                    if (dmTextView != null) {
                        return new GoodsItemThumbExpress44Binding(view, badgeItemView, imageView, imageView2, dmTextView);
                    }
                }
            }
        }
        // Reached only after a null result.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static GoodsItemThumbExpress44Binding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Rejects a null parent with NullPointerException("parent"), because @NonNull is not
        // checked at run time.
        if (viewGroup != null) {
            // Inflating into viewGroup attaches the children to it. Repeated calls on one parent
            // add another copy each time.
            layoutInflater.inflate(R.layout.goods_item_thumb_express_44, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }
}
