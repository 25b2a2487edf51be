/*
 * Produces the LOYALTY_PROMO block: the cheque's bonus card promotion becomes a single item with a
 * fixed id and the cheque type.
 */
package ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.variant

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.cheques.Cheque
import ru.melvilor.dmbonus.model.cheques.ChequeTypeOut
import ru.melvilor.dmbonus.model.cheques.customization.ChequeCustomizationBlockType
import ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.ChequeBlockDelegate
import ru.melvilor.dmbonus.receipts.ui.blocks.BonusCardPromotionItem

class BonusCardPromotionDelegate : ChequeBlockDelegate {

    override fun supports(type: ChequeCustomizationBlockType): Boolean {
        return type == ChequeCustomizationBlockType.LOYALTY_PROMO
    }

    override fun createItems(type: ChequeTypeOut, model: Cheque): List<RecyclerItem>? {
        // A promotion whose bonusCard is null, empty or only whitespace counts as absent, so
        // bonusCard = "  " gives null, just as a missing promotion does.
        return model.bonusCardPromotion?.takeIf { !it.bonusCard.isNullOrBlank() }?.let { element ->
            listOf(BonusCardPromotionItem.State("cheque_promo_bonus_card_item_view", type, element))
        }
    }
}
