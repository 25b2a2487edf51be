/*
 * Injection entry point for the one dialog type that BasketBaseBottomSheet casts itself to on
 * attach.
 */
package ru.melvilor.dmbonus.basket.presentation;

public interface BasketComponent {

    void inject(BonusCantWriteAllDialog bonusCantWriteAllDialog);

}
