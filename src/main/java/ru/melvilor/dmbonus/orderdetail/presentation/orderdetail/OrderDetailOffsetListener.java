/*
 * Fades the order detail toolbar title in step with the app bar's vertical offset.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics;

public final class OrderDetailOffsetListener
    implements AppBarLayout.OnOffsetChangedListener {

    public final OrderDetailFragment owner;

    public OrderDetailOffsetListener(OrderDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        OrderDetailFragment owner = this.owner;
        // Title fades in as the app bar collapses, fully visible after the collapse offset
        float min = Math.min(Math.abs((float) i) / ScreenMetrics.actionBarHeight, 1.0F);
        // Worked example: if actionBarHeight is 56 and the offset is -28, the alpha is 0.5. At
        // -112 the ratio of 2 is capped to 1.
        owner.binding().toolbar.getTitleHolder().setAlpha(min);
    }
}
