package ru.melvilor.dmbonus.domain.cart.mapper

import ru.melvilor.dmbonus.domain.cart.model.CartBonusModel
import ru.melvilor.dmbonus.model.bonus.BonusCard

object BonusCardMapper {

    /**
     * A null model gives null; the number is always empty, the applicable amount is the checkout
     * bonus and the precalculated amounts fill the precalculated fields.
     */
    fun toBonusCard(bonus: CartBonusModel?): BonusCard? {
        return bonus?.run {
            BonusCard(
                number = "",
                activeBonus = active.toDouble(),
                checkoutBonus = applicable.toDouble(),
                preCalculatedBonus = precalculated.toDouble(),
                maxPreCalculatedBonus = maxPrecalculated.toDouble(),
                status = status.lowercase()
            )
        }
    }

}
