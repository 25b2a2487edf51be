/*
 * Wraps a list of cards together with an isCache flag and compares both by value.
 */
package ru.melvilor.dmbonus.bonus.domain.model.card

class LoyaltyCardListModel(
    val isCache: Boolean,
    val dataModel: List< LoyaltyCardModel>,
) {
    /**
     * List equality goes element by element in order, so the same cards in a different order are
     * unequal. A differing isCache flag alone also makes two instances unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyCardListModel) return false

        if (isCache != other.isCache) return false
        if (dataModel != other.dataModel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isCache.hashCode()
        result = 31 * result + dataModel.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoyaltyCardListModel(isCache=$isCache, dataModel=$dataModel)"
    }
}
