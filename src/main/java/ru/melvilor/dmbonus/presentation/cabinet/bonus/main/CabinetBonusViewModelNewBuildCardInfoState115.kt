/*
 * Lets gotoFamily on the held view model be passed as a no-argument callback.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.main

internal class CabinetBonusViewModelNewBuildCardInfoState115(private val receiver: CabinetBonusViewModelNew) : () -> Unit {
    override fun invoke() { receiver.gotoFamily() }
}
