/*
 * Zero-argument callback chosen by classId. Kind 0 makes the controller's listTopViews visible (0
 * is View.VISIBLE) and returns Unit. Every other kind casts target to Context and returns
 * GoodItemView.createDeepDiscountView.
 */
package ru.melvilor.dmbonus.basemaps.store;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.gooditem.GoodItemView;

public final class StoreListScrollReset implements Function0 {
    public final int classId;
    public final Object target;

    public StoreListScrollReset(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.classId;
        Object captured = this.target;
        switch (kind) {
            case 0: {
                StoreSelectDeliveryController controller = (StoreSelectDeliveryController) captured;
                controller.listTopViews.setVisibility(0);
                RecyclerView recyclerView = controller.storeList;
                // scrollToPosition(0) runs only when the vertical offset is already 0, so a list
                // scrolled away from the top keeps its position.
                if (recyclerView.computeVerticalScrollOffset() == 0) {
                    recyclerView.scrollToPosition(0);
                }
                return Unit.INSTANCE;
            }
            default:
                return GoodItemView.createDeepDiscountView((Context) captured);
        }
    }
}
