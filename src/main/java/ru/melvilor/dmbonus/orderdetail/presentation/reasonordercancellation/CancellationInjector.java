/*
 * Injection hook that CancellationBaseFragment calls on first attach.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation;

public interface CancellationInjector {
    void inject(ReasonOrderCancellationFragment reasonOrderCancellationFragment);
}
