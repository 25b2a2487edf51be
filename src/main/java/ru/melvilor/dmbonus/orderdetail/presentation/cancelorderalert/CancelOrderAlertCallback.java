/*
 * Declares the single call through which the generated component receives a cancel order alert
 * fragment when it attaches.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.cancelorderalert;

public interface CancelOrderAlertCallback {
    void onAlertResult(CancelOrderAlertFragment cancelOrderAlertFragment);
}
