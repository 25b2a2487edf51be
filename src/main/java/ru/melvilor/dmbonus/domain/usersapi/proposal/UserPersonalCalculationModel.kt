/*
 * Product, brand and category ids, plus an optional base bonus and base price that both default to
 * null.
 */
package ru.melvilor.dmbonus.domain.usersapi.proposal

import java.math.BigDecimal

class UserPersonalCalculationModel(
    val idProduct: String,
    val idBrand: String,
    val idsCategories: List<String>,
    val baseBonus: Double? = null,
    val basePrice: BigDecimal? = null
)
