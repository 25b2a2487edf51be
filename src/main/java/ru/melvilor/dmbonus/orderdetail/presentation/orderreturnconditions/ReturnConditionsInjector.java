/*
 * Injection hook that OrderReturnConditionsDialogBase calls on first attach.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions;

public interface ReturnConditionsInjector {
    void inject(OrderReturnConditionsBottomSheet returnConditionsBottomSheet);
}
