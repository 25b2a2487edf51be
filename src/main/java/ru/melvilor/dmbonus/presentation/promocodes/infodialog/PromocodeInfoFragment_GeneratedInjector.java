/*
 * Declares the single method that hands a PromocodeInfoFragment its injected fields.
 */
package ru.melvilor.dmbonus.presentation.promocodes.infodialog;

public interface PromocodeInfoFragment_GeneratedInjector {
  void injectPromocodeInfoFragment(PromocodeInfoFragment promocodeInfoFragment);
}
