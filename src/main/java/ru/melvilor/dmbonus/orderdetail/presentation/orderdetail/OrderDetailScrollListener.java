/*
 * Marks the order detail toolbar container selected depending on the list's scroll position.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class OrderDetailScrollListener  implements View.OnScrollChangeListener {

    public final OrderDetailFragment owner;
    public final RecyclerView recyclerView;

    public OrderDetailScrollListener(OrderDetailFragment owner, RecyclerView recyclerView) {
        this.owner = owner;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        // canScrollVertically(-1) is true whenever the list is not at its top, so the container is
        // selected after any downward scroll and cleared on return to the top. The stored list is
        // checked, not the view passed in.
        this.owner.binding().toolbarContainer.setSelected(this.recyclerView.canScrollVertically(-1));
    }
}
