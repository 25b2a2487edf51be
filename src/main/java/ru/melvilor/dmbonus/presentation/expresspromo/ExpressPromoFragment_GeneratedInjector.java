/*
 * Declares one injection entry point that fills an existing ExpressPromoFragment's dependencies.
 */
package ru.melvilor.dmbonus.presentation.expresspromo;

public interface ExpressPromoFragment_GeneratedInjector {
  void injectExpressPromoFragment(ExpressPromoFragment expressPromoFragment);
}
