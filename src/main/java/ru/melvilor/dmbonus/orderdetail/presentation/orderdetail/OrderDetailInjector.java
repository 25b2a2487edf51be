package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail;

/**
 * Implemented by the generated component; OrderDetailBase calls it once during the fragment's
 * first attach.
 */
public interface OrderDetailInjector {
    void injectOrderDetail(OrderDetailFragment orderDetailFragment);
}
