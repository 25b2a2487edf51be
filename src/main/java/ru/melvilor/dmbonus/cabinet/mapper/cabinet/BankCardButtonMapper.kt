/*
 * Builds the button state for removing a bank card: a square, unfilled trash icon whose click goes
 * to the given delete handler.
 */
package ru.melvilor.dmbonus.cabinet.mapper.cabinet

import javax.inject.Inject
import ru.melvilor.dmbonus.cabinet.presentation.bankcard.DeleteButtonHandler
import ru.melvilor.dmbonus.ui.bankcard.BankCardUiMapper
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class BankCardButtonMapper @Inject constructor(
    val resManager: ResourceProvider,
    val bankCardUiMapper: BankCardUiMapper
) {
    companion object {
        /**
         * Lives in the companion object, so no injected mapper is needed. The card number becomes
         * the item id, so two cards with equal numbers get equal ids. isLoading passes through
         * unchanged.
         */
        fun createRemoveButtonState(
            number: String,
            isLoading: Boolean,
            handler: DeleteButtonHandler
        ) = ButtonIconItem.State(
            id = number,
            shape = ButtonIconItem.Shape.SQUARE,
            fill = ButtonIconItem.Fill.NONE,
            icon = ImageValue.Res(R.drawable.ic_24_trash),
            isLoading = isLoading,
            onClick = handler
        )
    }
}
