/*
 * Zero-argument callback whose action depends on classId. Kind 0 treats target as a
 * StoreSelectDeliveryController, hides its filterRecycler (8 is View.GONE) and returns Unit.
 */
package ru.melvilor.dmbonus.basemaps.store;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.gooditem.GoodItemView;

public final class StoreHideViewAction implements Function0 {
    public final int classId;
    public final Object target;

    public StoreHideViewAction(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.classId;
        Object captured = this.target;
        switch (kind) {
            case 0:
                ((StoreSelectDeliveryController) captured).filterRecycler.setVisibility(8);
                return Unit.INSTANCE;
            // Every kind other than 0 lands here and casts target to Context, so a wrong classId
            // fails with ClassCastException.
            default:
                return GoodItemView.createGoodItemLabelsView((Context) captured);
        }
    }
}
