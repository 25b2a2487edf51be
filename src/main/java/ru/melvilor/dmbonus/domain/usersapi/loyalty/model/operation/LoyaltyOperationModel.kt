/*
 * One loyalty operation: a code, three exact BigDecimal amounts with no enforced relation between
 * them, a balance and a raw model.
 */
package ru.melvilor.dmbonus.domain.usersapi.loyalty.model.operation

import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.usersapi.loyalty.model.LoyaltyBalanceModel

data class LoyaltyOperationModel(
    val code: String,
    val accrualCost: BigDecimal,
    val debitingCost: BigDecimal,
    val totalCost: BigDecimal,
    val balance: LoyaltyBalanceModel,
    val raw: LoyaltyRawModel
)
