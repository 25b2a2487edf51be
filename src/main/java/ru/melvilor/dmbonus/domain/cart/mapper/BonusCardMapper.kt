package ru.melvilor.dmbonus.domain.cart.mapper

import ru.melvilor.dmbonus.domain.cart.model.CartBonusModel
import ru.melvilor.dmbonus.model.bonus.BonusCard

class BonusCardMapper {

    companion object {
        /**
         * A null receiver gives null; cardNumber is always empty, and precalculated amounts fill
         * the enrollment fields.
         */
        fun CartBonusModel?.toBonusCard(): BonusCard? {
            return this?.let {
                BonusCard(
                    cardNumber = "",
                    active = active.toDouble(),
                    applicable = applicable.toDouble(),
                    enrollment = precalculated.toDouble(),
                    maxEnrollment = maxPrecalculated.toDouble(),
                    status = status.lowercase()
                )
            }
        }

    }

}
