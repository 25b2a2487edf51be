/*
 * Declares the single injection call ChequeBaseFragment makes during attach.
 */
package ru.melvilor.dmbonus.receipts.presentation.cheque;

public interface ChequeFragmentInjector {
  void injectChequeFragment(
      ChequeFragment chequeFragment);
}
