/*
 * Holds typed references to the product box item layout: an image, a title, info text, new and old
 * price texts, a discount label, a count badge, two buy buttons, a sale container and a stroke
 * line. The inflate overloads build the layout detached from any parent, optionally add it to one,
 * and pass the new root to bind. bind looks up eleven child IDs in a fixed order and throws on the
 * first one missing, so a constructed binding never has a null field. brandCardContainer is not
 * looked up by ID; it is the root LinearLayout itself.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.badge.BadgeItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItemView;

public final class ProductBoxItemViewBinding implements ViewBinding {
    /**
     * Root of the inflated layout. The same object is also exposed through brandCardContainer.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Always the same object as rootView, because bind fills it by casting the root instead of
     * searching by ID.
     */
    @NonNull
    public final LinearLayout brandCardContainer;

    @NonNull
    public final ButtonItemView productBoxItemBigButtonBuy;

    @NonNull
    public final ButtonItemView productBoxItemButtonBuy;

    @NonNull
    public final BadgeItemView productBoxItemCount;

    @NonNull
    public final LabelDiscountItemView productBoxItemDiscount;

    @NonNull
    public final ImageView productBoxItemImage;

    @NonNull
    public final DmTextView productBoxItemInfo;

    @NonNull
    public final DmTextView productBoxItemNewPrice;

    @NonNull
    public final DmTextView productBoxItemOldPrice;

    @NonNull
    public final ConstraintLayout productBoxItemSaleContainer;

    @NonNull
    public final View productBoxItemStrokeLine;

    @NonNull
    public final DmTextView productBoxItemTitle;

    /**
     * Private, so instances come only from bind, after all eleven lookups have succeeded.
     */
    private ProductBoxItemViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout brandCardContainer,
            @NonNull ButtonItemView productBoxItemBigButtonBuy,
            @NonNull ButtonItemView productBoxItemButtonBuy, @NonNull BadgeItemView productBoxItemCount,
            @NonNull LabelDiscountItemView productBoxItemDiscount, @NonNull ImageView productBoxItemImage,
            @NonNull DmTextView productBoxItemInfo, @NonNull DmTextView productBoxItemNewPrice,
            @NonNull DmTextView productBoxItemOldPrice,
            @NonNull ConstraintLayout productBoxItemSaleContainer, @NonNull View productBoxItemStrokeLine,
            @NonNull DmTextView productBoxItemTitle) {
        this.rootView = rootView;
        this.brandCardContainer = brandCardContainer;
        this.productBoxItemBigButtonBuy = productBoxItemBigButtonBuy;
        this.productBoxItemButtonBuy = productBoxItemButtonBuy;
        this.productBoxItemCount = productBoxItemCount;
        this.productBoxItemDiscount = productBoxItemDiscount;
        this.productBoxItemImage = productBoxItemImage;
        this.productBoxItemInfo = productBoxItemInfo;
        this.productBoxItemNewPrice = productBoxItemNewPrice;
        this.productBoxItemOldPrice = productBoxItemOldPrice;
        this.productBoxItemSaleContainer = productBoxItemSaleContainer;
        this.productBoxItemStrokeLine = productBoxItemStrokeLine;
        this.productBoxItemTitle = productBoxItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductBoxItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout attributes have no container to produce
        // layout params from until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductBoxItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attachToRoot false so layout params come from parent without
        // attaching. addView below attaches only when asked, and requires parent to be non-null in
        // that case.
        View root = inflater.inflate(R.layout.product_box_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductBoxItemViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException rather than reaching the missing-view error below. This step
            // never breaks out, so id needs no value yet.
            LinearLayout brandCardContainer = (LinearLayout) rootView;

            // Each step sets id before searching, so after a break id names the view that was not
            // found.
            id = R.id.product_box_item_big_button_buy;
            // findChildViewById searches the root's descendants and returns null on a miss. Its
            // generic result is cast to ButtonItemView here, so a different view class under this
            // ID throws ClassCastException.
            ButtonItemView productBoxItemBigButtonBuy = ViewBindings.findChildViewById(rootView, id);
            if (productBoxItemBigButtonBuy == null) {
                break missingId;
            }

            id = R.id.product_box_item_button_buy;
            ButtonItemView productBoxItemButtonBuy = ViewBindings.findChildViewById(rootView, id);
            if (productBoxItemButtonBuy == null) {
                break missingId;
            }

            id = R.id.product_box_item_count;
            BadgeItemView productBoxItemCount = ViewBindings.findChildViewById(rootView, id);
            if (productBoxItemCount == null) {
                break missingId;
            }

            // Lookups stop at the first miss. If both the discount and the image were absent, only
            // product_box_item_discount would be reported.
            id = R.id.product_box_item_discount;
            LabelDiscountItemView productBoxItemDiscount = ViewBindings.findChildViewById(rootView, id);
            if (productBoxItemDiscount == null) {
                break missingId;
            }

            id = R.id.product_box_item_image;
            ImageView productBoxItemImage = ViewBindings.findChildViewById(rootView, id);
            if (productBoxItemImage == null) {
                break missingId;
            }

            id = R.id.product_box_item_info;
            DmTextView productBoxItemInfo = ViewBindings.findChildViewById(rootView, id);
            if (productBoxItemInfo == null) {
                break missingId;
            }

            id = R.id.product_box_item_new_price;
            DmTextView productBoxItemNewPrice = ViewBindings.findChildViewById(rootView, id);
            if (productBoxItemNewPrice == null) {
                break missingId;
            }

            id = R.id.product_box_item_old_price;
            DmTextView productBoxItemOldPrice = ViewBindings.findChildViewById(rootView, id);
            if (productBoxItemOldPrice == null) {
                break missingId;
            }

            id = R.id.product_box_item_sale_container;
            ConstraintLayout productBoxItemSaleContainer = ViewBindings.findChildViewById(rootView, id);
            if (productBoxItemSaleContainer == null) {
                break missingId;
            }

            // The field type is plain View, so any view class under this ID is accepted.
            id = R.id.product_box_item_stroke_line;
            View productBoxItemStrokeLine = ViewBindings.findChildViewById(rootView, id);
            if (productBoxItemStrokeLine == null) {
                break missingId;
            }

            id = R.id.product_box_item_title;
            DmTextView productBoxItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (productBoxItemTitle == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. rootView and brandCardContainer receive
            // the same object.
            return new ProductBoxItemViewBinding((LinearLayout) rootView, brandCardContainer,
                    productBoxItemBigButtonBuy, productBoxItemButtonBuy, productBoxItemCount,
                    productBoxItemDiscount, productBoxItemImage, productBoxItemInfo,
                    productBoxItemNewPrice, productBoxItemOldPrice, productBoxItemSaleContainer,
                    productBoxItemStrokeLine, productBoxItemTitle);
        }
        // getResourceName maps the int ID to its package:type/entry name for the message. An ID
        // unknown to the resources would make this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
