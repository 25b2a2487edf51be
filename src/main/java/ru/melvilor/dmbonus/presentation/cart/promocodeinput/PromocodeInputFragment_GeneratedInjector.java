/*
 * Entry point through which a promocode input fragment gets its dependencies injected.
 */
package ru.melvilor.dmbonus.presentation.cart.promocodeinput;

public interface PromocodeInputFragment_GeneratedInjector {
  void injectPromocodeInputFragment(PromocodeInputFragment promocodeInputFragment);
}
