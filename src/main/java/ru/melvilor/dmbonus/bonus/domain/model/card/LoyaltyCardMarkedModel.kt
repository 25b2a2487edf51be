/*
 * Value model of a marked amount on a card. It holds the amount, the operation and promotion ids,
 * a restriction id, and optional activation and expiration dates, with value-based equals,
 * hashCode and toString.
 */
package ru.melvilor.dmbonus.bonus.domain.model.card

import java.util.Date

class LoyaltyCardMarkedModel(
    val amount: Double,
    val idOperation: Long,
    val idPromotion: Long,
    val idRestriction: String,
    val activationDate: Date?,
    val expirationDate: Date?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyCardMarkedModel) return false

        // compareTo is used rather than ==, so NaN equals NaN while 0.0 and -0.0 differ. This
        // matches Double.hashCode below, so equal objects always get equal hashes.
        if (amount.compareTo(other.amount) != 0) return false
        if (idOperation != other.idOperation) return false
        if (idPromotion != other.idPromotion) return false
        if (idRestriction != other.idRestriction) return false
        if (activationDate != other.activationDate) return false
        if (expirationDate != other.expirationDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + idOperation.hashCode()
        result = 31 * result + idPromotion.hashCode()
        result = 31 * result + idRestriction.hashCode()
        // A missing date adds 0. A present date's equality and hash both come from its millisecond
        // time value.
        result = 31 * result + (activationDate?.hashCode() ?: 0)
        result = 31 * result + (expirationDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return buildString {
            append("LoyaltyCardMarkedModel(")
            append("amount=$amount, ")
            append("idOperation=$idOperation, ")
            append("idPromotion=$idPromotion, ")
            append("idRestriction=$idRestriction, ")
            append("activationDate=$activationDate, ")
            append("expirationDate=$expirationDate)")
        }
    }

}
