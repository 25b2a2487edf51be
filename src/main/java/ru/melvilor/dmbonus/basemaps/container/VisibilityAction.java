/*
 * Function0 whose effect depends on kind: 0 makes a SegmentedControlItemView visible again, the
 * counterpart of HideSegmentedItemAction, and any other kind hides a ProductPageFragment's
 * progress tint overlay.
 */
package ru.melvilor.dmbonus.basemaps.container;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.product.presentation.productpage.ProductPageFragment;
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemView;

public final class VisibilityAction implements Function0 {
    public final int kind;
    public final Object target;

    public VisibilityAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                View view = (SegmentedControlItemView) this.target;
                int i2 = SelectDeliveryFragment.defaultPeekHeight;
                // 0 is View.VISIBLE.
                view.setVisibility(0);
                return Unit.INSTANCE;
            }
            default: {
                View view2 = ((ProductPageFragment) this.target).progressTintOverlay;
                if (view2 != null) {
                    // 8 is View.GONE; a null overlay is skipped without error, and Unit is still
                    // returned.
                    view2.setVisibility(8);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
