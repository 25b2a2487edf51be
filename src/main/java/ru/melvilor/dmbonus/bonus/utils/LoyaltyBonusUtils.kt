/*
 * Turns a loyalty operation model into display values: a balance colour, signed bonus text, a
 * shortened order number or title, and a positive amount. Every function is stateless and reads
 * only its arguments. Text results come back as null whenever there is nothing worth showing.
 */
package ru.melvilor.dmbonus.bonus.utils

import java.math.BigDecimal
import ru.melvilor.dmbonus.bonus.api.domain.model.operation.LoyaltyOperationModel
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

internal object LoyaltyBonusUtils {

    private fun formatPositiveBonus(value: BigDecimal): String? =
        value
            .takeIf { it > BigDecimal.ZERO }
            ?.let { PriceFormatter.format(it) }

    fun getBalanceColor(model: LoyaltyOperationModel): ColorValue.Res = ColorValue.Res(
        with(model.operation.balance) {
            when {
                // The sign of amount sets the colour, unless amount is zero while pendingAmount is
                // not. For example, amount 0 with pending 50 gives base_light1, and amount 0 with
                // pending 0 gives base_dark.
                pendingAmount == 0.0 || amount != 0.0 -> when {
                    amount > 0.0 -> ru.melvilor.dmbonus.zoo.R.color.nice_normal
                    amount < 0.0 -> ru.melvilor.dmbonus.zoo.R.color.focus_normal
                    else -> ru.melvilor.dmbonus.zoo.R.color.base_dark
                }
                else -> ru.melvilor.dmbonus.zoo.R.color.base_light1
            }
        }
    )

    /**
     * Zero gives null. Otherwise the value is formatted first, and only positive results are
     * wrapped in the plus_prefix format string.
     */
    private fun ResourceProvider.formatSigned(format: (Double) -> String, bonuses: Double): String? =
        getString(ru.melvilor.dmbonus.zoo.R.string.plus_prefix).let { prefix ->
            bonuses
                .takeIf { it != 0.0 }
                ?.let { format(it) to (it > 0) }
                ?.let { (bonuses, isPositive) ->
                    if (isPositive) {
                        // Inside this lambda, bonuses is the formatted string, which shadows the
                        // Double parameter.
                        prefix.format(bonuses)
                    } else {
                        // Negative values come back exactly as the formatter produced them, with
                        // no prefix added.
                        bonuses
                    }
                }
        }

    fun formatBonuses(resManager: ResourceProvider, bonuses: Double): String? =
        resManager.formatSigned(PriceFormatter::bonusesDouble, bonuses)

    // The order number is only used when the operation title contains "№"
    fun getOrderNumberTail(model: LoyaltyOperationModel): String? =
        with(model.operation) {
            // Any failed check (no "№", null or empty number) gives null. For example, order
            // number "12345678" yields "5678".
            title
                .takeIf { it.contains("№") }
                ?.let { model.orderNumber }
                ?.takeIf { it.isNotEmpty() }
                ?.takeLast(4)
        }

    fun getOrderNumberTitle(resManager: ResourceProvider, model: LoyaltyOperationModel): String =
        resManager.getString(ru.melvilor.dmbonus.zoo.R.string.order_number_offline_title).let { orderTitle ->
            with(model.operation) {
                // Uses the first six characters rather than the last four used by the tail. For
                // example, "12345678" is formatted with "123456". If any check fails, the raw
                // operation title is returned.
                title
                    .takeIf { it.contains("№") }
                    ?.let { model.orderNumber }
                    ?.takeIf { it.isNotEmpty() }
                    ?.take(6)
                    ?.let { orderTitle.format(it) } ?: title
            }
        }

    fun getOperationAmount(model: LoyaltyOperationModel): String? =
        when (model.operation.type) {
            // Only types 0, 4 and 22 choose a cost field, and every other type gives null. The
            // chosen cost then goes through formatPositiveBonus, so a non-positive cost also gives
            // null.
            0 -> model.debitingCost
            4 -> model.accrualCost
            22 -> model.totalCost
            else -> null
        }?.let { formatPositiveBonus(it) }
}
