/*
 * Lets a button's click callback trigger the confirm-interval action; the ButtonItem state passed
 * in is ignored and nothing is returned.
 */
package ru.melvilor.dmbonus.checkout.mapper

import ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.blocks.ConfirmIntervalClick
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class BuyCertClickHandler(
    private val confirmIntervalClick: ConfirmIntervalClick,
) : (ButtonItem.State) -> Unit {
    override fun invoke(buttonState: ButtonItem.State) = confirmIntervalClick()
}
