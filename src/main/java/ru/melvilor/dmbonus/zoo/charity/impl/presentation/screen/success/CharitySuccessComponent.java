/*
 * Interface with one method that injects dependencies into a SuccessBottomSheetFragment.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.success;

public interface CharitySuccessComponent {

    void inject(SuccessBottomSheetFragment fragment);
}
