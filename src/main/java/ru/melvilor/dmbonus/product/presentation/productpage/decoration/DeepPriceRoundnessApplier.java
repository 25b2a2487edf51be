/*
 * Chooses an item view's rounded background from a view type. The PriceItem, personal price, deep
 * discount price and TitleItem types get top rounding with presetRect055. Any other type gets a
 * call with a null round mode and presetRect134, and the supplied Rect's bottom is set to
 * defaultSpacing. The Rect is written in place and only in that second branch, so the caller sees
 * the change in its own object.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.decoration;

import android.graphics.Rect;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import ru.melvilor.dmbonus.ext.ViewTypeLookupKt;
import ru.melvilor.dmbonus.product.ui.deepdiscountprice.DeepDiscountPrice;
import ru.melvilor.dmbonus.product.ui.personalpriceitem.ProductPersonalPriceItem;
import ru.melvilor.dmbonus.product.ui.priceitem.PriceItem;
import ru.melvilor.dmbonus.ui.titleitem.TitleItem;
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider;
import ru.melvilor.dmbonus.utils.DpRectPresets;

public final class DeepPriceRoundnessApplier implements Function1 {
    public final View itemView;
    public final Rect bounds;

    public DeepPriceRoundnessApplier(Rect rect, View view) {
        this.itemView = view;
        this.bounds = rect;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue();
        // Each view type is looked up from its state's Kotlin class on every call. The chain stops
        // at the first match, so TitleItem is resolved only when the three price types all fail.
        if (intValue == ViewTypeLookupKt.resolveViewType(Reflection.getOrCreateKotlinClass(PriceItem.State.class))
                || intValue == ViewTypeLookupKt.resolveViewType(Reflection.getOrCreateKotlinClass(ProductPersonalPriceItem.State.class))
                || intValue == ViewTypeLookupKt.resolveViewType(Reflection.getOrCreateKotlinClass(DeepDiscountPrice.State.class))
                || intValue == ViewTypeLookupKt.resolveViewType(Reflection.getOrCreateKotlinClass(TitleItem.State.class))) {
            ProductDecorationUtils.setRoundedBackground$default(this.itemView, RoundOutlineProvider.RoundMode.TOP, DpRectPresets.presetRect055, 6);
        } else {
            // For example, an argument that matches none of the four types takes this branch, so
            // the view gets presetRect134 and bounds.bottom becomes defaultSpacing. Matching types
            // leave bounds untouched.
            ProductDecorationUtils.setRoundedBackground$default(this.itemView, null, DpRectPresets.presetRect134, 7);
            this.bounds.bottom = ProductDecorationUtils.defaultSpacing;
        }
        return Unit.INSTANCE;
    }
}
