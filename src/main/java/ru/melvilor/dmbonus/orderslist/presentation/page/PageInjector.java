/*
 * HiltPageFragment calls this injection entry point on its component during the first attach.
 */
package ru.melvilor.dmbonus.orderslist.presentation.page;

public interface PageInjector {
    void injectPage(OrdersListPage ordersListPage);
}
