/*
 * Sets an item view's background and spacing from a view type. The two variations item types, with
 * images and updated, round the bottom corners with presetRect073. Any other type puts
 * defaultSpacing into the supplied Rect's top and gets a background call with a null mode and a
 * null preset.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.decoration;

import android.graphics.Rect;
import android.view.View;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import ru.melvilor.dmbonus.ext.ViewTypeLookupKt;
import ru.melvilor.dmbonus.product.ui.updatedvariasionsitem.UpdatedVariationsItem;
import ru.melvilor.dmbonus.product.ui.updatedvariasionsitem.VariationsWithImagesItem;
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider;
import ru.melvilor.dmbonus.utils.DpRectPresets;

public final class VariationsRoundnessApplier implements Function1 {
    public final View itemView;
    public final Rect bounds;

    public VariationsRoundnessApplier(Rect rect, View view) {
        this.itemView = view;
        this.bounds = rect;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer stateId = (Integer) obj;
        // A two-element list of view type ids is built on each call. contains compares Integer
        // values with equals, so boxing does not affect the match, and a null argument simply
        // isn't found.
        boolean contains = CollectionsKt.listOf(new Integer[]{Integer.valueOf(ViewTypeLookupKt.resolveViewType(Reflection.getOrCreateKotlinClass(VariationsWithImagesItem.State.class))), Integer.valueOf(ViewTypeLookupKt.resolveViewType(Reflection.getOrCreateKotlinClass(UpdatedVariationsItem.State.class)))}).contains(stateId);
        View itemView = this.itemView;
        if (contains) {
            ProductDecorationUtils.setRoundedBackground$default(itemView, RoundOutlineProvider.RoundMode.BOTTOM, DpRectPresets.presetRect073, 6);
        } else {
            // Only this branch writes to the Rect, so it stays unchanged for either variations
            // type; the top inset is set before the background call.
            this.bounds.top = ProductDecorationUtils.defaultSpacing;
            ProductDecorationUtils.setRoundedBackground$default(itemView, null, null, 15);
        }
        return Unit.INSTANCE;
    }
}
