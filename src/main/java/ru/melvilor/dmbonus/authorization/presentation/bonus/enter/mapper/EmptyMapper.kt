package ru.melvilor.dmbonus.authorization.presentation.bonus.enter.mapper

import ru.melvilor.dmbonus.authorization.presentation.bonus.enter.BonusEnterViewModel
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.zoo.R

/**
 * Builds one suggested card number of the list under the field; a tap sends the field.
 */
class EmptyMapper {

    fun map(cardNumber: String, viewModel: BonusEnterViewModel) = DmTextItem.State(
        id = cardNumber,
        text = cardNumber,
        appearance = R.style.Regular_125_Secondary,
        click = viewModel::onSendFilled,
    )
}
