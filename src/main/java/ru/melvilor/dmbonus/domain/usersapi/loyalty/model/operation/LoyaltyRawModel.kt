/*
 * Immutable record of one loyalty operation, grouping its promotions, bonus balance and store
 * details, compared field by field as a data class.
 */
package ru.melvilor.dmbonus.domain.usersapi.loyalty.model.operation

import java.util.Date
import ru.melvilor.dmbonus.domain.usersapi.loyalty.model.LoyaltyBalanceModel

data class LoyaltyRawModel(
    val id: Long,
    val name: String,
    val isOnline: Boolean,
    val isPopup: Boolean,
    val promotions: List<LoyaltyPromotionModel>,
    val type: String,
    val typeCode: Int,
    val date: Date?,
    val bonus: LoyaltyBalanceModel,
    val store: LoyaltyStoreModel,
)
