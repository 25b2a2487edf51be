/*
 * Turns a FrameLayout target and a case number into a Kotlin single-argument function. Case 0
 * forwards a clicked view to the goods item's click handler, and any other case forwards an image
 * load exception to a carousel item.
 */
package ru.melvilor.dmbonus.catalog.ui.categoryitem;

import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.carousel.CarouselItemView;

public final class CategoryGoodsItemCallback implements Function1 {
    public final int caseId;
    /**
     * Typed as FrameLayout so both kinds of target fit. The case id must match the concrete
     * subclass, or the cast in invoke fails.
     */
    public final FrameLayout target;

    public CategoryGoodsItemCallback(FrameLayout frameLayout, int i2) {
        this.caseId = i2;
        this.target = frameLayout;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                return CategoryGoodsItemView.onViewClick((CategoryGoodsItemView) this.target, (View) obj);
            default:
                return CarouselItemView.onLoadError((CarouselItemView) this.target, (Exception) obj);
        }
    }
}
