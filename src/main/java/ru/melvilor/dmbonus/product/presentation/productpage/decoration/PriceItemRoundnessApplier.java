/*
 * Picks an item view's background and bottom spacing from a view type. The PriceItem, personal
 * price, deep discount price and TitleItem types round the top corners with presetRect055. Any
 * other type gets presetRect134 with a null round mode, and the supplied Rect's bottom is set to
 * defaultSpacing. The Rect is changed in place, and only for types outside the four.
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

public final class PriceItemRoundnessApplier implements Function1 {
    public final View itemView;
    public final Rect bounds;

    public PriceItemRoundnessApplier(Rect rect, View view) {
        this.itemView = view;
        this.bounds = rect;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue();
        // The four lookups are tried in order and stop at the first equal id; each lookup resolves
        // the type from its state's Kotlin class.
        if (intValue == ViewTypeLookupKt.resolveViewType(Reflection.getOrCreateKotlinClass(PriceItem.State.class))
                || intValue == ViewTypeLookupKt.resolveViewType(Reflection.getOrCreateKotlinClass(ProductPersonalPriceItem.State.class))
                || intValue == ViewTypeLookupKt.resolveViewType(Reflection.getOrCreateKotlinClass(DeepDiscountPrice.State.class))
                || intValue == ViewTypeLookupKt.resolveViewType(Reflection.getOrCreateKotlinClass(TitleItem.State.class))) {
            ProductDecorationUtils.setRoundedBackground$default(this.itemView, RoundOutlineProvider.RoundMode.TOP, DpRectPresets.presetRect055, 6);
        } else {
            // For example, a type matching none of the four ends here: the background uses
            // presetRect134, and bounds.bottom gains defaultSpacing, so the space falls below this
            // item.
            ProductDecorationUtils.setRoundedBackground$default(this.itemView, null, DpRectPresets.presetRect134, 7);
            this.bounds.bottom = ProductDecorationUtils.defaultSpacing;
        }
        return Unit.INSTANCE;
    }
}
