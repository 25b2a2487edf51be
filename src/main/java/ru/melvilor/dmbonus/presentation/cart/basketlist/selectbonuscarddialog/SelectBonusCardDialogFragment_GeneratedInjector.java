/*
 * Declares the call a component implements to inject a SelectBonusCardDialogFragment.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist.selectbonuscarddialog;

public interface SelectBonusCardDialogFragment_GeneratedInjector {
  void injectSelectBonusCardDialogFragment(SelectBonusCardDialogFragment selectBonusCardDialogFragment);
}
