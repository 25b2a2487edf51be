/*
 * Click handler for a promo code button: ignoring the clicked button's state, it calls onClose and
 * then onApply with the promo code and its catalog URL.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.mapper

import ru.melvilor.dmbonus.promocodesapi.presentation.promocodes.model.PromocodeInfoState
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class PromoCodeButtonAction(
    val onClose: () -> Unit,
    val onApply: (String, String) -> Unit,
    val promocodeInfo: PromocodeInfoState
) : (
    ButtonItem.State
) -> Unit {
    /**
     * The ButtonItem.State argument is not read.
     */
    override fun invoke(it: ButtonItem.State) {
        onClose()
        onApply(promocodeInfo.code, promocodeInfo.catalogUrl)
    }
}
