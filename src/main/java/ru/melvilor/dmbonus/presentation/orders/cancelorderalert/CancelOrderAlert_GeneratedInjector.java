/*
 * Declares the one method that fills a CancelOrderAlert's injected members.
 */
package ru.melvilor.dmbonus.presentation.orders.cancelorderalert;

public interface CancelOrderAlert_GeneratedInjector {
  void injectCancelOrderAlert(CancelOrderAlert cancelOrderAlert);
}
