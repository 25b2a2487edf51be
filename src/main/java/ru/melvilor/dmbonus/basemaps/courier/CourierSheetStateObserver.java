/*
 * Each SearchMode maps to one of three sheet layouts, and each layout posts an expand or collapse
 * through the sheet's handler. MAP and null give the draggable, collapsed map layout. INPUT keeps
 * the content visible but locks the sheet and expands it. Any other mode swaps the content for the
 * search list at a tall minimum height. Both pending runnables are removed before every post, so
 * rapid mode changes leave only the latest one queued.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import android.os.Handler;
import android.view.View;

import androidx.lifecycle.Observer;

import kotlin.NoWhenBranchMatchedException;

import ru.melvilor.dmbonus.ext.KeyboardExtKt;
import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour;
import ru.melvilor.dmbonus.utils.DimensionUtils;

/**
 * Applies a SearchMode to the sheet's containers, keyboard and bottom-sheet behaviour. Updates
 * arriving before the fragment has its view are dropped, not replayed.
 */
public final class CourierSheetStateObserver implements Observer {
    public final CourierAddressSheet sheet;

    public CourierSheetStateObserver(CourierAddressSheet courierAddressSheet) {
        this.sheet = courierAddressSheet;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CourierAddressViewModel.SearchMode searchMode = (CourierAddressViewModel.SearchMode) obj;
        CourierAddressSheet courierAddressSheet = this.sheet;
        if (courierAddressSheet.fragment.getView() != null) {
            // Converts the mode to a local code: null gives -1, MAP gives 1, INPUT gives 2 and any
            // other value gives 3. SEARCH, for example, yields 3 and takes the search-list branch.
            int ordinal = searchMode == null ? -1 : searchMode == CourierAddressViewModel.SearchMode.MAP ? 1 : searchMode == CourierAddressViewModel.SearchMode.INPUT ? 2 : 3;
            View rootView = courierAddressSheet.fragment.getView();
            ExpandSheetRunnable expandRunnable = courierAddressSheet.searchListener;
            CollapseSheetRunnable collapseRunnable = courierAddressSheet.mapListener;
            Handler handler = courierAddressSheet.handler;
            View searchContainer = courierAddressSheet.recyclerContainer;
            View sheetContainer = courierAddressSheet.bottomSheetView;
            View contentContainer = courierAddressSheet.scrollView;
            switch (ordinal) {
                case -1:
                case 1:
                    // A minimum height of 0 lets the sheet shrink again after the search branch
                    // raised it. Hiding the keyboard and re-enabling dragging return the sheet to
                    // map browsing.
                    sheetContainer.setMinimumHeight(0);
                    KeyboardExtKt.hideKeyboard(rootView);
                    contentContainer.setVisibility(View.VISIBLE);
                    searchContainer.setVisibility(View.GONE);
                    DMBottomSheetBehaviour dMBottomSheetBehaviour = courierAddressSheet.bottomSheetBehavior;
                    if (dMBottomSheetBehaviour != null) {
                        dMBottomSheetBehaviour.setDraggable(true);
                    }
                    // Removing both queued runnables before posting collapse means an expand
                    // posted by an earlier INPUT or SEARCH change cannot run after this collapse.
                    handler.removeCallbacks(expandRunnable);
                    handler.removeCallbacks(collapseRunnable);
                    handler.post(collapseRunnable);
                    return;
                case 2:
                    // Unlike the other two branches, INPUT leaves the keyboard and the search
                    // container's visibility as they were.
                    sheetContainer.setMinimumHeight(0);
                    contentContainer.setVisibility(View.VISIBLE);
                    DMBottomSheetBehaviour dMBottomSheetBehaviour2 = courierAddressSheet.bottomSheetBehavior;
                    if (dMBottomSheetBehaviour2 != null) {
                        // Dragging is switched off while the sheet is expanded for input, so a
                        // drag cannot collapse it.
                        dMBottomSheetBehaviour2.setDraggable(false);
                    }
                    handler.removeCallbacks(expandRunnable);
                    handler.removeCallbacks(collapseRunnable);
                    handler.post(expandRunnable);
                    return;
                case 3:
                    // A minimum of 1000 dp, converted to pixels, keeps the sheet tall while the
                    // search list is shown.
                    sheetContainer.setMinimumHeight(DimensionUtils.dpToPx(1000f));
                    // Content is hidden and the search list shown, the reverse of the MAP branch.
                    contentContainer.setVisibility(View.GONE);
                    searchContainer.setVisibility(View.VISIBLE);
                    DMBottomSheetBehaviour dMBottomSheetBehaviour3 = courierAddressSheet.bottomSheetBehavior;
                    if (dMBottomSheetBehaviour3 != null) {
                        dMBottomSheetBehaviour3.setDraggable(false);
                    }
                    handler.removeCallbacks(expandRunnable);
                    handler.removeCallbacks(collapseRunnable);
                    handler.post(expandRunnable);
                    return;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }
}
