/*
 * Sets an item view's rounded background according to whether the given view type is in
 * ProductPageItemDecoration.highlightedStateIds.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.decoration;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.uikit.RoundOutlineProvider;
import ru.melvilor.dmbonus.utils.DpRectPresets;

public final class ContainerRoundnessApplier implements Function1 {
    public final View itemView;

    public ContainerRoundnessApplier(View view) {
        this.itemView = view;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer stateId = (Integer) obj;
        boolean contains = ProductPageItemDecoration.highlightedStateIds.contains(stateId);
        View itemView = this.itemView;
        // A view type outside the set rounds the bottom corners and uses presetRect049. A type
        // inside the set gets no rounding and uses presetRect059. The Rect presets differ as well
        // as the round mode.
        if (!contains) {
            ProductDecorationUtils.setRoundedBackground$default(itemView, RoundOutlineProvider.RoundMode.BOTTOM, DpRectPresets.presetRect049, 6);
        } else {
            ProductDecorationUtils.setRoundedBackground$default(itemView, RoundOutlineProvider.RoundMode.NONE, DpRectPresets.presetRect059, 6);
        }
        return Unit.INSTANCE;
    }
}
