/*
 * Forwards every click, together with the clicked view, to one of two handlers chosen by a flag
 * fixed at construction. With flag 0 the held item goes to the range item header click handler as
 * a FilterRangeItem.State. With any other flag it goes to the progress-error view's additional
 * click handler as a RequestState.
 */
package ru.melvilor.dmbonus.filters2.ui.filterssecondbaserange;

import android.view.View;

import com.melvilor.recycli.adapters.RecyclerItem;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.ui.progresserror.RequestState;

public final class SecondBaseRangeClickListener implements View.OnClickListener {
    public final /* synthetic */ int $flag;
    public final /* synthetic */ RecyclerItem $item;

    public /* synthetic */ SecondBaseRangeClickListener(RecyclerItem recyclerItem, int flag) {
        this.$flag = flag;
        this.$item = recyclerItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The item is cast only when a click arrives, so an item whose type does not match the
        // flag throws ClassCastException at click time, not at construction.
        RecyclerItem recyclerItem = this.$item;
        switch (this.$flag) {
            case 0:
                FilterRangeItemView.onHeaderClick((FilterRangeItem.State) recyclerItem, view);
                return;
            default:
                BigProgressErrorView.onAdditionalClick((RequestState) recyclerItem, view);
                return;
        }
    }
}
