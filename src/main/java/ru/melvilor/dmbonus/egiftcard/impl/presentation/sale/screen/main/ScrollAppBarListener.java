/*
 * A scroll listener for the sale screen that ties the look of the toolbar and app bar to the
 * list's scroll position. On every scroll change it recomputes the toolbar title's alpha from the
 * RecyclerView's vertical offset and picks the app bar color from the first visible item. The
 * callback's own scroll arguments are not used; both values come from the binding's RecyclerView
 * and the fragment's color fields.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.screen.main;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.reflect.KProperty;

import ru.melvilor.dmbonus.egiftcard.impl.databinding.EGiftCardCoordinatorBinding;
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics;

public final class ScrollAppBarListener implements View.OnScrollChangeListener {
    public final EGiftCardCoordinatorBinding binding;
    public final EGiftCardSaleFragment screen;

    public ScrollAppBarListener(EGiftCardCoordinatorBinding eGiftCardCoordinatorBinding, EGiftCardSaleFragment eGiftCardSaleFragment) {
        this.binding = eGiftCardCoordinatorBinding;
        this.screen = eGiftCardSaleFragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        KProperty<Object>[] properties = EGiftCardSaleFragment.delegatedProperties;
        float alpha = 0.0f;
        // The shared action bar height scales the fade. When it is 0, the title stays fully
        // transparent and the division below is skipped.
        int threshold = ScreenMetrics.actionBarHeight;
        EGiftCardCoordinatorBinding eGiftCardCoordinatorBinding = this.binding;
        // Toolbar title fades in over three thresholds of scroll offset
        if (threshold != 0) {
            // For example, with a height of 56 and an offset of 84, the alpha is 84 / 168 = 0.5,
            // and any offset of 168 or more is capped at 1.
            alpha = Math.min(Math.abs(eGiftCardCoordinatorBinding.recyclerView.computeVerticalScrollOffset()) / (threshold * 3.0f), 1.0f);
        }
        eGiftCardCoordinatorBinding.toolbarView.getTitleHolder().setAlpha(alpha);
        RecyclerView.LayoutManager layoutManager = eGiftCardCoordinatorBinding.recyclerView.getLayoutManager();
        // With any other kind of layout manager, the app bar color is left unchanged.
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        if (linearLayoutManager != null) {
            int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            EGiftCardSaleFragment eGiftCardSaleFragment = this.screen;
            // Position 0 at the top, or -1 for an empty list, gives surfaceSecondaryColor. Once
            // the first row has scrolled out, position 1 or more gives light4Color.
            eGiftCardCoordinatorBinding.appBarLayout.setBackgroundColor(findFirstVisibleItemPosition >= 1 ? eGiftCardSaleFragment.light4Color : eGiftCardSaleFragment.surfaceSecondaryColor);
        }
    }
}
