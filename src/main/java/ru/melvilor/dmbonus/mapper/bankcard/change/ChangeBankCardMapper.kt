/*
 * Builds the selectable rows for choosing a payment card: one row per bound card, plus a final
 * "other card" row. A row is selected when its id equals the selected binding id. All rows share
 * the one onClick callback passed in by the caller.
 */
package ru.melvilor.dmbonus.mapper.bankcard.change

import android.app.Application

import ru.melvilor.dmbonus.model.domain.bankcard.BankCard
import ru.melvilor.dmbonus.ui.bankcard.getContractedCardNumber
import ru.melvilor.dmbonus.ui.bankcard.getIconRes
import ru.melvilor.dmbonus.ui.bankcard.nameRes
import ru.melvilor.dmbonus.ui.bankcard.change.ChangeBankCardItem
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR

class ChangeBankCardMapper(
    private val app: Application
) {

    /**
     * Keeps the input order and always appends the other-card row last. So n cards give n + 1
     * items, and an empty list gives only that row.
     */
    fun getBankCards(
        bankCards: List<BankCard>,
        selectedBindingId: String,
        onClick: (bankCardId: String) -> Unit
    ) = buildList {
        addAll(bankCards.map { fromBankCard(it, selectedBindingId, onClick) })
        add(
            getOtherCardItem(
                isSelected = selectedBindingId == OTHER_CARD_BINDING_ID,
                onClick = onClick
            )
        )
    }

    private fun fromBankCard(
        bankCard: BankCard,
        selectedBindingId: String,
        onClick: (bankCardId: String) -> Unit
    ) = ChangeBankCardItem.State(
        id = bankCard.bindingId,
        icon = bankCard.getIconRes(),
        text = formatLabel(bankCard),
        isSelected = selectedBindingId == bankCard.bindingId,
        onClickAction = onClick
    )

    private fun formatLabel(bankCard: BankCard): String {
        val contractedCardNumber = bankCard.getContractedCardNumber()
        val bankName = app.getString(bankCard.bankType.nameRes)
        // The bank name and the shortened card number fill the hint format in that order.
        return app.getString(
            R.string.payment_type_bound_card_hint,
            bankName,
            contractedCardNumber
        )
    }

    private fun getOtherCardItem(
        isSelected: Boolean,
        onClick: (bankCardId: String) -> Unit
    ) = ChangeBankCardItem.State(
        id = OTHER_CARD_BINDING_ID,
        icon = UiR.drawable.ic_new_card,
        text = app.getString(R.string.payment_type_other_card_hint),
        isSelected = isSelected,
        onClickAction = onClick
    )

    companion object {
        // Passing this value as selectedBindingId marks the other-card row as selected.
        const val OTHER_CARD_BINDING_ID = "OTHER_CARD_BINDING_ID"
    }

}
