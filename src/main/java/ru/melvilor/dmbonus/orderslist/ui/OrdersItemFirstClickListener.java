/*
 * Click listener that, on each click, hands the clicked view and the b0 action given at
 * construction to OrdersItemView.invokeClickAction.
 */
package ru.melvilor.dmbonus.orderslist.ui;

import android.view.View;

import ru.quasavia.sdk.viewmodel.b0;

public final class OrdersItemFirstClickListener implements View.OnClickListener {
    public final b0 action;

    public OrdersItemFirstClickListener(b0 action) {
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OrdersItemView.invokeClickAction(view, this.action);
    }
}
