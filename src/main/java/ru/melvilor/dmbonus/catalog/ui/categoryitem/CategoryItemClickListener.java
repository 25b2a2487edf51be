/*
 * Click listener shared by category items and carousel items. The case id chosen at construction
 * decides which static handler gets the stored FrameLayout and the clicked view.
 */
package ru.melvilor.dmbonus.catalog.ui.categoryitem;

import android.view.View;
import android.widget.FrameLayout;

import ru.melvilor.dmbonus.ui.carousel.CarouselItemView;

public final class CategoryItemClickListener implements View.OnClickListener {
    public final int caseId;
    public final FrameLayout target;

    public CategoryItemClickListener(FrameLayout frameLayout, int i2) {
        this.caseId = i2;
        this.target = frameLayout;
    }

    @Override
    public final void onClick(View view) {
        // Case 0 expects a CategoryItemView target, and every other value expects a
        // CarouselItemView. A mismatch fails on the cast when clicked.
        switch (this.caseId) {
            case 0:
                CategoryItemView.onViewClick((CategoryItemView) this.target, view);
                break;
            default:
                CarouselItemView.onViewClick((CarouselItemView) this.target, view);
                break;
        }
    }
}
