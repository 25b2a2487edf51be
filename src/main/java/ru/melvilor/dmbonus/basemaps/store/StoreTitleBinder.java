/*
 * One-argument callback chosen by classId. Kind 0 binds a String title into the controller's
 * listTitle and returns Unit. Every other kind passes a View to GoodItemView.onCardClick, with
 * target cast to GoodItemView.
 */
package ru.melvilor.dmbonus.basemaps.store;

import android.view.View;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ext.ViewExtKt;
import ru.melvilor.dmbonus.ui.gooditem.GoodItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.utils.DimensionUtils;

public final class StoreTitleBinder implements Function1 {
    public final int classId;
    public final Object target;

    public StoreTitleBinder(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        int kind = this.classId;
        Object captured = this.target;
        switch (kind) {
            case 0: {
                StoreSelectDeliveryController controller = (StoreSelectDeliveryController) captured;
                String title = (String) arg;
                DmTextView dmTextView = controller.listTitle;
                // A null title hides the view (8) and leaves its old text in place. A non-null
                // title sets the text and shows the view (0).
                if (title != null) {
                    dmTextView.setText(title);
                }
                dmTextView.setVisibility(title != null ? 0 : 8);
                // The 8 dp top margin on listTopViews is set only for a non-null title and is not
                // reset on null, so it stays after the title hides.
                if (title != null) {
                    ViewExtKt.setTopMargin(DimensionUtils.dpToPx(8f), controller.listTopViews);
                }
                return Unit.INSTANCE;
            }
            default:
                return GoodItemView.onCardClick((GoodItemView) captured, (View) arg);
        }
    }
}
