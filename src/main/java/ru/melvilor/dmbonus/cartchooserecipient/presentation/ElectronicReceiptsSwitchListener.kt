/*
 * Handles a toggle of the electronic-receipts switch. It records the selection on the view model,
 * persists it under KEY_ELECTRONIC_RECEIPTS and then notifies the view model.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem

internal class ElectronicReceiptsSwitchListener(
    private val receiver: ChooseRecipientViewModel
) : (SwitchItem.State) -> Unit {

    override fun invoke(state: SwitchItem.State) {
        with(receiver) {
            switchStateFlow.compareAndSet(null, true)
            switchStateFlow.value = null
            electronicReceiptsChecked = state.isSelected
            // commit blocks until the write finishes, so onElectronicReceiptsChanged sees the
            // stored value.
            appPreferences.sharedPreferences.edit()
                .putBoolean("KEY_ELECTRONIC_RECEIPTS", state.isSelected)
                .commit()
            onElectronicReceiptsChanged(state.isSelected)
        }
    }

}
