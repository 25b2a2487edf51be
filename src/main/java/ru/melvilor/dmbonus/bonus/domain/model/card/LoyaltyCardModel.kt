/*
 * Value model of one loyalty card: ids, an optional code and used date, a deletable flag, and
 * optional kind, balance, state and marked details. equals and hashCode walk the same nine fields
 * in the same order, so cards that are equal by content hash alike. LoyaltyCardListModel and
 * LoyaltyBonusContentModel depend on this when they compare their card lists.
 */
package ru.melvilor.dmbonus.bonus.domain.model.card

import java.util.Date
import ru.melvilor.dmbonus.bonus.api.domain.model.LoyaltyBalanceModel

class LoyaltyCardModel(
    val id: String,
    val pan: String,
    val code: String?,
    val usedDate: Date?,
    val isCanDeleted: Boolean,
    val type: CardKind?,
    val balance: LoyaltyBalanceModel?,
    val state: CardState?,
    val marked: LoyaltyCardMarkedModel?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyCardModel) return false

        if (id != other.id) return false
        if (pan != other.pan) return false
        if (code != other.code) return false
        if (usedDate != other.usedDate) return false
        if (isCanDeleted != other.isCanDeleted) return false
        // type and state are data objects, so two cards of the same kind or state match. The
        // nested balance and marked models are compared through their own equals.
        if (type != other.type) return false
        if (balance != other.balance) return false
        if (state != other.state) return false
        if (marked != other.marked) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + pan.hashCode()
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (usedDate?.hashCode() ?: 0)
        result = 31 * result + isCanDeleted.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (balance?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (marked?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoyaltyCardModel(id=$id, pan=$pan, code=$code, usedDate=$usedDate, isCanDeleted=$isCanDeleted, type=$type, balance=$balance, state=$state, marked=$marked)"
    }

}
