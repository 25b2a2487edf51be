/*
 * HiltContainerFragment calls this injection entry point on its generated component during the
 * first attach.
 */
package ru.melvilor.dmbonus.orderslist.presentation.container;

public interface ContainerInjector {
    void injectContainer(OrdersListContainerFragment ordersListContainerFragment);
}
