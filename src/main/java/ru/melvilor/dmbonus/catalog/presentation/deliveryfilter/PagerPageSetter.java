/*
 * Moves the dialog's ViewPager2 to the page index it receives; a null index or a missing pager
 * changes nothing.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Switches the dialog's pager to the given page without animation. */
public final class PagerPageSetter implements Function1<Integer, Unit> {
    public final DeliveryFilterDialog fragment;

    public PagerPageSetter(DeliveryFilterDialog deliveryFilterDialog) {
        this.fragment = deliveryFilterDialog;
    }

    @Override
    public final Unit invoke(Integer page) {
        if (page != null) {
            ViewPager2 pager = this.fragment.pager;
            if (pager != null) {
                // Passing false jumps straight to the page instead of scrolling smoothly through
                // the pages in between.
                pager.setCurrentItem(page, false);
            }
        }
        return Unit.INSTANCE;
    }
}
