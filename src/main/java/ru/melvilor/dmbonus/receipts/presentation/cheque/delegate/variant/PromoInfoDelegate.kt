/*
 * Produces the PROMO block: the cheque's promotion information becomes a single item with a fixed
 * id and the cheque type, when it has text to show.
 */
package ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.variant

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.cheques.Cheque
import ru.melvilor.dmbonus.model.cheques.ChequeTypeOut
import ru.melvilor.dmbonus.model.cheques.customization.ChequeCustomizationBlockType
import ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.ChequeBlockDelegate
import ru.melvilor.dmbonus.receipts.ui.blocks.PromoInformationItem

class PromoInfoDelegate : ChequeBlockDelegate {

    override fun supports(type: ChequeCustomizationBlockType): Boolean {
        return type == ChequeCustomizationBlockType.PROMO
    }

    override fun createItems(type: ChequeTypeOut, model: Cheque): List<RecyclerItem>? {
        // Information whose text is null, empty or only whitespace counts as absent, so text = ""
        // yields null, just like missing promoInformaion.
        return model.promoInformaion?.takeIf { !it.text.isNullOrBlank() }?.let { element ->
            listOf(PromoInformationItem.State("cheque_info_promotion_item_view", type, element))
        }
    }
}
