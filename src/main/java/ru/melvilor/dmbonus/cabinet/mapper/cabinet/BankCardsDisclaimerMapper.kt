/*
 * Holds one prebuilt text item for the bank-cards disclaimer, made from a string resource, the
 * base dark colour and a simple text style.
 */
package ru.melvilor.dmbonus.cabinet.mapper.cabinet

import javax.inject.Inject
import ru.melvilor.dmbonus.ui.bankcard.BankCardUiMapper
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class BankCardsDisclaimerMapper @Inject constructor(
    val resManager: ResourceProvider,
    val bankCardUiMapper: BankCardUiMapper,
) {
    /**
     * Built during construction, so the string is resolved once per mapper instance and is not
     * read again.
     */
    val disclaimer = DmTextItem.State(
        "cabinet_bank_cards_disclaimer",
        resManager.getString(R.string.cabinet_bank_cards_disclaimer_old),
        textColor = ColorValue.Res(R.color.base_dark),
        appearance = ru.melvilor.dmbonus.ui.R.style.SimpleText16Black
    )
}
