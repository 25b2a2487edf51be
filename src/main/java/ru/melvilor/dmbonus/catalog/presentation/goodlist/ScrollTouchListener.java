package ru.melvilor.dmbonus.catalog.presentation.goodlist;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;


import java.util.Iterator;

import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

import ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsItemView;
import ru.melvilor.dmbonus.ext.IntExtKt;
import ru.melvilor.dmbonus.utils.DimensionUtils;

/**
 * Observes touches on the list without consuming them. onTouch always returns false, so normal
 * scrolling still receives every event.
 */
public final class ScrollTouchListener implements View.OnTouchListener {
    public final BaseGoodsListFragment fragment;

    public ScrollTouchListener(BaseGoodsListFragment baseGoodsListFragment) {
        this.fragment = baseGoodsListFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ViewGroup viewGroup;
        BaseGoodsListFragment baseGoodsListFragment = this.fragment;
        BaseGoodsListFragment.BaseViewBinding baseViewBinding = baseGoodsListFragment.viewBinding;
        if (!(baseViewBinding == null || (viewGroup = baseViewBinding.recycler) == null)) {
            // Any child under the touch point that is not a CategoryGoodsItemView sets
            // subCatsDelegate.lastTouchedCategory to false. A null event falls back to the point (0, 0).
            Iterator it = RangesKt.until(0, viewGroup.getChildCount()).iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                View childAt = viewGroup.getChildAt(((IntIterator) it).nextInt());
                if (new Rect(childAt.getLeft(), childAt.getTop(), childAt.getRight(), childAt.getBottom()).contains(IntExtKt.orZeroInt(motionEvent != null ? Integer.valueOf((int) motionEvent.getX()) : null), IntExtKt.orZeroInt(motionEvent != null ? Integer.valueOf((int) motionEvent.getY()) : null)) && !(childAt instanceof CategoryGoodsItemView)) {
                    baseGoodsListFragment.getViewModel().getSubCatsDelegate().setLastTouchedCategory(false);
                }
            }
        }
        // Action 1 is ACTION_UP, 2 is ACTION_MOVE and 3 is ACTION_CANCEL. minElevation holds the Y of the first move
        // in a gesture, and Float.MAX_VALUE means none is recorded. UP and CANCEL reset it; other
        // actions keep it.
        int action = motionEvent.getAction();
        if (action != 1 && action != 3) {
            if (action == 2) {
                if (baseGoodsListFragment.minElevation == Float.MAX_VALUE) {
                    baseGoodsListFragment.minElevation = motionEvent.getY();
                }
                // A downward drag of more than 30 dp while scrollY is 0 calls
                // subCatsDelegate.expandCategories(true). At 2 px per dp the limit is 60 px, so a drag starting
                // at y=100 fires once y passes 160.
                if (motionEvent.getY() - baseGoodsListFragment.minElevation > DimensionUtils.dpToPx((float) (((float) 30) * 1.0f)) + 0.0f && baseGoodsListFragment.scrollY == 0) {
                    baseGoodsListFragment.getViewModel().getSubCatsDelegate().expandCategories(true);
                }
            }
        } else {
            baseGoodsListFragment.minElevation = Float.MAX_VALUE;
        }
        return false;
    }
}
