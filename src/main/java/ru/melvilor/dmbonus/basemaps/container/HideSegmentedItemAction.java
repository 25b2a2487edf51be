/*
 * Kotlin no-argument function that hides the held segmented control item and returns Unit, the
 * value Kotlin callers expect from a Function0 with no result.
 */
package ru.melvilor.dmbonus.basemaps.container;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemView;

public final class HideSegmentedItemAction implements Function0 {
    public final SegmentedControlItemView view;

    public HideSegmentedItemAction(SegmentedControlItemView view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        int i = SelectDeliveryFragment.defaultPeekHeight;
        // GONE, not INVISIBLE, so the item also stops taking layout space.
        this.view.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
