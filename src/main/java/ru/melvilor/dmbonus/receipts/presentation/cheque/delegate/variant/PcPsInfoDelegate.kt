/*
 * Produces the GIFT_CARD block: each pcPsInformation entry becomes its own item, and all of them
 * share one fixed id and the cheque type.
 */
package ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.variant

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.cheques.Cheque
import ru.melvilor.dmbonus.model.cheques.ChequeTypeOut
import ru.melvilor.dmbonus.model.cheques.customization.ChequeCustomizationBlockType
import ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.ChequeBlockDelegate
import ru.melvilor.dmbonus.receipts.ui.blocks.PcPsInformationItem

class PcPsInfoDelegate : ChequeBlockDelegate {

    override fun supports(type: ChequeCustomizationBlockType): Boolean {
        return type == ChequeCustomizationBlockType.GIFT_CARD
    }

    override fun createItems(type: ChequeTypeOut, model: Cheque): List<RecyclerItem>? {
        // A null list and an empty list both give null. A cheque with three entries gives three
        // items in the same order.
        return model.pcPsInformation?.takeUnless { it.isEmpty() }?.map { element ->
            PcPsInformationItem.State("cheque_info_pc_ps_item_view", type, element)
        }
    }
}
