/*
 * Builds list item states for the cabinet's bank card section: one fixed disclaimer text item and
 * one row per card. A row's icon, bank name and shortened card number come from BankCard extension
 * functions. Its trash button shows progress while a delete for that card is running.
 */
package ru.melvilor.dmbonus.mapper.bankcard.cabinet

import android.app.Application

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.model.domain.bankcard.BankCard
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bankcard.getContractedCardNumber
import ru.melvilor.dmbonus.ui.bankcard.getIconRes
import ru.melvilor.dmbonus.ui.bankcard.nameRes
import ru.melvilor.dmbonus.ui.bankcard.cabinet.CabinetBankCardItem
import ru.melvilor.dmbonus.ui.smallbutt.SmallButtItem
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.zoo.R as ZooR

class BankCardMapper(
    private val app: Application
) {

    /**
     * This is built once, when the mapper is created, so the string is resolved at that point and
     * every read returns the same instance.
     */
    val disclaimer: RecyclerItem = TextItem.State(
        id = "cabinet_bank_cards_disclaimer",
        string = app.getString(R.string.cabinet_bank_cards_disclaimer),
        color = ZooR.color.colorBlack,
        style = ZooR.style.SimpleText16Black
    )

    fun getCabinetBankCard(
        bankCard: BankCard,
        isDeleteInProcess: Boolean,
        onButtonClick: (bankCardId: String) -> Unit,
    ) = CabinetBankCardItem.State(
        bankCardId = bankCard.bindingId,
        bankCardIcon = bankCard.getIconRes(),
        bankName = app.getString(bankCard.bankType.nameRes),
        cardNumber = bankCard.getContractedCardNumber(),
        buttonState = getButtonState(
            isDeleteInProcess = isDeleteInProcess,
        ),
        onButtonClickAction = onButtonClick,
    )

    /**
     * The button stays enabled either way; only the progress value changes, between PROGRESS_BLUE
     * and null.
     */
    private fun getButtonState(
        isDeleteInProcess: Boolean,
    ) = SmallButtItem.State(
        style = SmallButtItem.SEPARATE,
        btnIcon = R.drawable.ic_blue_trash_24,
        btnProgress = if (isDeleteInProcess) SmallButtItem.PROGRESS_BLUE else null,
        enabled = true
    )
}
