/*
 * Immutable record of one promotion, held in LoyaltyRawModel.promotions, with its own bonus
 * balance.
 */
package ru.melvilor.dmbonus.domain.usersapi.loyalty.model.operation

import java.util.Date
import ru.melvilor.dmbonus.domain.usersapi.loyalty.model.LoyaltyBalanceModel

data class LoyaltyPromotionModel(
    val id: String,
    val amount: Double,
    val activationDate: Date?,
    val expirationDate: Date?,
    val bonus: LoyaltyBalanceModel,
    val name: String,
    val url: String,
)
