/*
 * Carries a product's brand and category ids, with bonus and price both defaulting to null.
 */
package ru.melvilor.dmbonus.domain.usersapi.user.proposal

import java.math.BigDecimal

class UserPersonalCalculationModel(
  val idProduct: String,
  val idBrand: String,
  val idsCategories: List<String>,
  val bonus: Double? = null,
  val price: BigDecimal? = null,
)
