/*
 * Creates a new OrdersListPage whose arguments bundle carries the HISTORY tab under the "PAGE"
 * key. Each invoke returns a fresh fragment instance.
 */
package ru.melvilor.dmbonus.orderslist.presentation.container;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.orderslist.model.OrdersListTab;
import ru.melvilor.dmbonus.orderslist.presentation.page.OrdersListPage;

public final class HistoryPageFactory implements Function0<OrdersListPage> {
    @Override // kotlin.jvm.functions.Function0
    public final OrdersListPage invoke() {
        OrdersListPage ordersListPage = new OrdersListPage();
        // ActivePageFactory uses the same key with ACTIVE, so the two factories differ only in
        // this tab value.
        ordersListPage.setArguments(BundleKt.bundleOf(TuplesKt.to("PAGE", OrdersListTab.HISTORY)));
        return ordersListPage;
    }
}
