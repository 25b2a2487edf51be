/*
 * Holds a fundraising target and the amount collected, both as BigDecimal. Its toString prints the
 * label ZooCharityFundraisingPetModel.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.domain.model

import java.math.BigDecimal

data class FundraisingPet(
    val title: String,
    val description: String,
    val amount: BigDecimal,
    val collected: BigDecimal,
) {
    override fun toString(): String =
        "ZooCharityFundraisingPetModel(title=$title, description=$description, amount=$amount, collected=$collected)"
}
