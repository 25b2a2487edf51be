/*
 * Entry point through which a receipt time dialog fragment gets its dependencies injected.
 */
package ru.melvilor.dmbonus.presentation.cart.receipttime;

public interface ReceiptTimeDialogFragment_GeneratedInjector {
  void injectReceiptTimeDialogFragment(ReceiptTimeDialogFragment receiptTimeDialogFragment);
}
