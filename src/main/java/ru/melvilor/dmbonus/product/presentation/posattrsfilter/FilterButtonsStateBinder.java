/*
 * Observer that drives the fragment's filter buttons from a FilterButtons.State. A non-null state
 * is bound to the filterButtons view and the view is made visible, and a null state hides the view
 * with makeGone. Each view operation is skipped while the fragment's filterButtons field is null.
 */
package ru.melvilor.dmbonus.product.presentation.posattrsfilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ext.ViewExtKt;
import ru.melvilor.dmbonus.ui.filterbuttons.FilterButtons;
import ru.melvilor.dmbonus.ui.filterbuttons.FilterButtonsView;

public final class FilterButtonsStateBinder implements Function1 {
    public final PosAttrsFilterFragment fragment;

    public FilterButtonsStateBinder(PosAttrsFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object buttonsState) {
        FilterButtons.State state = (FilterButtons.State) buttonsState;
        PosAttrsFilterFragment posAttrsFilterFragment = this.fragment;
        FilterButtonsView filterButtonsView = posAttrsFilterFragment.filterButtons;
        if (state != null) {
            if (filterButtonsView != null) {
                filterButtonsView.bindState(state);
            }
            // The field is read again after binding, so visibility is applied to whatever view the
            // fragment holds at that moment.
            filterButtonsView = posAttrsFilterFragment.filterButtons;
            if (filterButtonsView != null) {
                ViewExtKt.makeVisible(filterButtonsView);
            }
        } else if (filterButtonsView != null) {
            ViewExtKt.makeGone(filterButtonsView);
        }
        return Unit.INSTANCE;
    }
}
