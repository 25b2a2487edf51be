/*
 * Produces the loyalty block for LOYALTY blocks by wrapping the cheque's bonus card information in
 * one item with a fixed id and the cheque type. A cheque without that information yields null, not
 * an empty list.
 */
package ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.variant

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.cheques.Cheque
import ru.melvilor.dmbonus.model.cheques.ChequeTypeOut
import ru.melvilor.dmbonus.model.cheques.customization.ChequeCustomizationBlockType
import ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.ChequeBlockDelegate
import ru.melvilor.dmbonus.receipts.ui.blocks.BonusCardInformationItem

class BonusCardInfoDelegate : ChequeBlockDelegate {

    override fun supports(type: ChequeCustomizationBlockType): Boolean {
        return type == ChequeCustomizationBlockType.LOYALTY
    }

    override fun createItems(type: ChequeTypeOut, model: Cheque): List<RecyclerItem>? {
        // Nothing else in the cheque is checked; if the information object is present, it is
        // shown.
        val state = model.bonusCardInformation ?: return null
        return listOf(
            BonusCardInformationItem.State("cheque_info_bonus_card_item_view", type, state)
        )
    }
}
