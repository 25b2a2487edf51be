/*
 * Handles a toggle of the basket-mail switch. It records the new selection on the view model,
 * stores it under KEY_BASKET_MAIL and then notifies the view model.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem

internal class BasketMailSwitchListener(
    private val receiver: ChooseRecipientViewModel
) : (SwitchItem.State) -> Unit {

    override fun invoke(state: SwitchItem.State) {
        with(receiver) {
            switchStateFlow.compareAndSet(null, true)
            switchStateFlow.value = null
            basketMailChecked = state.isSelected
            // commit writes synchronously, so the stored value is already saved when
            // onBasketMailChanged runs.
            appPreferences.sharedPreferences.edit().putBoolean("KEY_BASKET_MAIL", state.isSelected).commit()
            onBasketMailChanged(state.isSelected)
        }
    }

}
