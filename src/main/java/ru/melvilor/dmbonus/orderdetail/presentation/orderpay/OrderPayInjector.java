/*
 * Injector that the bottom sheet casts its generated component to on first attach.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderpay;

public interface OrderPayInjector {
    void injectFragment(OrderPayFragment orderPayFragment);
}
