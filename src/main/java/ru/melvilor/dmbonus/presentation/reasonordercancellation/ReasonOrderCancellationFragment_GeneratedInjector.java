/*
 * Declares the callback that injects dependencies into a ReasonOrderCancellationFragment instance.
 */
package ru.melvilor.dmbonus.presentation.reasonordercancellation;

public interface ReasonOrderCancellationFragment_GeneratedInjector {
  void injectReasonOrderCancellationFragment(
      ReasonOrderCancellationFragment reasonOrderCancellationFragment);
}
