/*
 * Fades the checkout toolbar title in as the list scrolls.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout;

import android.view.View;

import ru.melvilor.dmbonus.checkout.databinding.CheckoutScreenBinding;
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics;

public final class TitleScrollListener implements View.OnScrollChangeListener {

    public final CheckoutScreenBinding binding;

    public TitleScrollListener(CheckoutScreenBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int topOffset = ScreenMetrics.actionBarHeight;
        CheckoutScreenBinding binding = this.binding;
        // Title fades in over three offsets of scrolling
        float alpha = topOffset != 0 ? Math.min(Math.abs(binding.recyclerList.computeVerticalScrollOffset()) / (topOffset * 3.0f), 1.0f) : 0;
        // Alpha comes from the list's own scroll offset, not from scrollY. With a 56 px action
        // bar, an offset of 84 gives 84/168 = 0.5 and an offset of 168 or more gives 1. A bar
        // height of zero keeps the title hidden.
        binding.toolbar.getTitleHolder().setAlpha(alpha);
    }
}
