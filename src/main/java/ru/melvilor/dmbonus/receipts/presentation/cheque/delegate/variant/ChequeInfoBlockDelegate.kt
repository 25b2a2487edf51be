/*
 * Builds the MAIN block of a cheque, picking the cashbox or the prepaid info layout from the
 * cheque's operation type. When the data for the chosen layout is missing, it returns null.
 */
package ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.variant

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.cheques.Cheque
import ru.melvilor.dmbonus.model.cheques.ChequeTypeOut
import ru.melvilor.dmbonus.model.cheques.customization.ChequeCustomizationBlockType
import ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.ChequeBlockDelegate
import ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockCashboxItem
import ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockPrepaidItem

class ChequeInfoBlockDelegate : ChequeBlockDelegate {

    override fun supports(type: ChequeCustomizationBlockType): Boolean {
        return type == ChequeCustomizationBlockType.MAIN
    }

    override fun createItems(type: ChequeTypeOut, model: Cheque): List<RecyclerItem>? {
        // Because this when expression has no else branch, every ChequeTypeOut value needs a
        // branch. ARRIVAL_PREPAID, RETURN_PREPAID and REALIZATION share the prepaid layout.
        return when (type) {
            ChequeTypeOut.ARRIVAL_CASHBOX, ChequeTypeOut.RETURN_CASHBOX -> {
                // This early return leaves createItems with null, so a cashbox cheque whose
                // chequeInfoBlockCashbox is null shows no main block, even if prepaid data exists.
                val state = model.chequeInfoBlockCashbox ?: return null
                listOf(ChequeInfoBlockCashboxItem.State("cheque_info_cashbox_item_view", type, state))
            }
            ChequeTypeOut.ARRIVAL_PREPAID, ChequeTypeOut.RETURN_PREPAID, ChequeTypeOut.REALIZATION -> {
                val state = model.chequeInfoBlockPrepaid ?: return null
                listOf(ChequeInfoBlockPrepaidItem.State("cheque_info_prepaid_item_view", type, state))
            }
        }
    }
}
