/*
 * Builds the footer rows of a cheque for FOOTER blocks, choosing a cashbox or a prepaid layout
 * from the cheque's operation type. When the matching footer data is missing, it produces no rows.
 */
package ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.variant

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.cheques.Cheque
import ru.melvilor.dmbonus.model.cheques.ChequeTypeOut
import ru.melvilor.dmbonus.model.cheques.customization.ChequeCustomizationBlockType
import ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.ChequeBlockDelegate
import ru.melvilor.dmbonus.receipts.ui.blocks.BasementCashboxItem
import ru.melvilor.dmbonus.receipts.ui.blocks.BasementPrepaidItem

class BasementBlockDelegate : ChequeBlockDelegate {

    override fun supports(type: ChequeCustomizationBlockType): Boolean {
        return type == ChequeCustomizationBlockType.FOOTER
    }

    override fun createItems(type: ChequeTypeOut, model: Cheque): List<RecyclerItem>? {
        // The when has no else branch, so it must cover every ChequeTypeOut value. A
        // RETURN_CASHBOX cheque, for example, reads only basementCashbox and ignores
        // basementPrepaid.
        return when (type) {
            ChequeTypeOut.ARRIVAL_CASHBOX, ChequeTypeOut.RETURN_CASHBOX -> {
                // The return inside the branch exits createItems itself, so a missing footer gives
                // null rather than an empty list.
                val state = model.basementCashbox ?: return null
                listOf(BasementCashboxItem.State("cheque_basement_cashbox_item_view", type, state))
            }
            ChequeTypeOut.ARRIVAL_PREPAID, ChequeTypeOut.RETURN_PREPAID, ChequeTypeOut.REALIZATION -> {
                val state = model.basementPrepaid ?: return null
                listOf(BasementPrepaidItem.State("cheque_basement_prepaid_item_view", type, state))
            }
        }
    }
}
