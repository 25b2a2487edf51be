/*
 * Handles the add-card button click: it reads the view model's flag at click time and either opens
 * the in-app e-gift card flow or opens the purchase URL from resources externally.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import kotlin.Unit
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class AddCardClickListener(
    private val viewModel: GiftCardsViewModel,
    private val resourceProvider: ResourceProvider
) : Function1<ButtonItem.State, Unit> {
    override fun invoke(state: ButtonItem.State) {
        if (viewModel.sellingOwnEGiftCardsFlag) {
            viewModel.eGiftCardNavigation.open()
        } else {
            viewModel.externalNavigator.openUrl(resourceProvider.getString(R.string.buy_cert_url))
        }
    }
}
