/*
 * Declares the single hook that injects dependencies into an OrderSurveyFragment.
 */
package ru.melvilor.dmbonus.presentation.orders.orderrate.problems;

public interface OrderSurveyFragment_GeneratedInjector {
  void injectOrderSurveyFragment(OrderSurveyFragment orderSurveyFragment);
}
