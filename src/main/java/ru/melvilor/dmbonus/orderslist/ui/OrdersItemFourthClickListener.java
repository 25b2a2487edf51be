/*
 * Click listener that, on each click, passes the clicked view and its stored b0 action to
 * OrdersItemView.invokeSecondaryClickAction rather than invokeClickAction.
 */
package ru.melvilor.dmbonus.orderslist.ui;

import android.view.View;

import ru.quasavia.sdk.viewmodel.b0;

public final class OrdersItemFourthClickListener implements View.OnClickListener {
    public final b0 action;

    public OrdersItemFourthClickListener(b0 action) {
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OrdersItemView.invokeSecondaryClickAction(view, this.action);
    }
}
