/*
 * One loyalty card as plain data: identifiers, optional last-use date, deletability, string flags,
 * and nested balance, state and marked models.
 */
package ru.melvilor.dmbonus.domain.usersapi.loyalty.model.card

import java.util.Date
import ru.melvilor.dmbonus.domain.usersapi.loyalty.model.LoyaltyBalanceModel

data class LoyaltyCardModel(
    val id: Int,
    val pan: String,
    val lastUsedDate: Date?,
    val phone: String,
    val isCanDeleted: Boolean,
    val flags: List<String>,
    val balance: LoyaltyBalanceModel,
    val state: LoyaltyCardStateModel,
    val marked: LoyaltyCardMarkedModel
){
    /**
     * Flag constants; since flags is a plain string list, entries must match this text exactly.
     */
    companion object{
        const val FLAG_MAIN      = "main"
        const val FLAG_FAMILY    = "family"
    }
}
