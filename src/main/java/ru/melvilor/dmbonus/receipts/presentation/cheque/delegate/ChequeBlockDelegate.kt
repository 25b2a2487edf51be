/*
 * Contract for one kind of cheque block: supports says which customization block type a delegate
 * handles, and createItems builds that block's list items, or null when there is nothing to show.
 */
package ru.melvilor.dmbonus.receipts.presentation.cheque.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.cheques.Cheque
import ru.melvilor.dmbonus.model.cheques.ChequeTypeOut
import ru.melvilor.dmbonus.model.cheques.customization.ChequeCustomizationBlockType

interface ChequeBlockDelegate {

    fun supports(type: ChequeCustomizationBlockType): Boolean

    fun createItems(type: ChequeTypeOut, model: Cheque): List<RecyclerItem>?
}
