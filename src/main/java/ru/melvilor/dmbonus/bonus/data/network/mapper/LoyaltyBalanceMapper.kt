/*
 * Converts a possibly null balance response into a LoyaltyBalanceModel, with the active balance
 * going to amount and the inactive balance going to bonusValue.
 */
package ru.melvilor.dmbonus.bonus.data.network.mapper

import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.bonus.api.domain.model.LoyaltyBalanceModel
import ru.melvilor.dmbonus.bonus.data.network.model.response.LoyaltyBalanceResponse

internal object LoyaltyBalanceMapper {

    /**
     * A null response and a response with null fields both reach orZero as null, so they map the
     * same way.
     */
    fun toModel(response: LoyaltyBalanceResponse?): LoyaltyBalanceModel {
        return LoyaltyBalanceModel(
            amount = response?.activeBalance.orZero(),
            bonusValue = response?.inactiveBalance.orZero()
        )
    }
}
