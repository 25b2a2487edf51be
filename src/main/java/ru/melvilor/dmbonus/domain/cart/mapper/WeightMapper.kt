/*
 * Converts a WeightModel into a basket Weight through a companion extension, copying the total and
 * available values unchanged.
 */
package ru.melvilor.dmbonus.domain.cart.mapper

import ru.melvilor.dmbonus.domain.cart.model.WeightModel
import ru.melvilor.dmbonus.model.basket.Weight

class WeightMapper {

    companion object {
        fun WeightModel.toWeight(): Weight {
            return Weight(
                total = total,
                available = available
            )
        }
    }

}
