package ru.melvilor.dmbonus.product.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.product.ui.personalpriceitem.ProductPersonalPriceItemView;
import ru.melvilor.dmbonus.product.ui.priceitem.PriceItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.strikethrough.StrikethroughTextItemView;

/**
 * References the views of the personal price item, with three dividers and three texts.
 */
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
     * The plain View arguments map to divider, topDivider and bottomDivider in that order. The
     * DmTextViews map to label, priceNote and discount. None follow field order, and swaps compile
     * silently.
     */
    public ProductPersonalPriceBinding(@NonNull ProductPersonalPriceItemView productPersonalPriceItemView, @NonNull View view, @NonNull View view2, @NonNull DmTextView dmTextView, @NonNull PriceItemView priceItemView, @NonNull DmTextView dmTextView2, @NonNull View view3, @NonNull StrikethroughTextItemView strikethroughTextItemView, @NonNull DmTextView dmTextView3, @NonNull ImageView imageView) {
        this.rootView = productPersonalPriceItemView;
        this.divider = view;
        this.topDivider = view2;
        this.label = dmTextView;
        this.price = priceItemView;
        this.priceNote = dmTextView2;
        this.bottomDivider = view3;
        this.oldPrice = strikethroughTextItemView;
        this.discount = dmTextView3;
        this.icon = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
