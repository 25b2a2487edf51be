/*
 * Holds the personal price block inside a ProductPersonalPriceItemView: three plain View dividers,
 * a label, the PriceItemView, a price note, a strikethrough old price, a discount text and an
 * icon. The constructor stores them as passed, and getRoot returns the item view.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.product.ui.personalpriceitem.ProductPersonalPriceItemView;
import ru.melvilor.dmbonus.product.ui.priceitem.PriceItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.strikethrough.StrikethroughTextItemView;

public final class ProductPersonalPriceBinding implements ViewBinding {

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final DmTextView discount;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final DmTextView label;

    @NonNull
    public final StrikethroughTextItemView oldPrice;

    @NonNull
    public final PriceItemView price;

    @NonNull
    public final DmTextView priceNote;

    @NonNull
    public final View topDivider;

    @NonNull
    public final ProductPersonalPriceItemView rootView;

    /**
     * divider, topDivider and bottomDivider are all View, and label, priceNote and discount are
     * all DmTextView, so each one's position in this list is what assigns it. Note that divider
     * precedes topDivider.
     */
    public ProductPersonalPriceBinding(@NonNull ProductPersonalPriceItemView rootView, @NonNull View divider, @NonNull View topDivider, @NonNull DmTextView label, @NonNull PriceItemView price, @NonNull DmTextView priceNote, @NonNull View bottomDivider, @NonNull StrikethroughTextItemView oldPrice, @NonNull DmTextView discount, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.divider = divider;
        this.topDivider = topDivider;
        this.label = label;
        this.price = price;
        this.priceNote = priceNote;
        this.bottomDivider = bottomDivider;
        this.oldPrice = oldPrice;
        this.discount = discount;
        this.icon = icon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
