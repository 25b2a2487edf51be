/*
 * Holds total and new personal promo code counts, both defaulting to zero.
 */
package ru.melvilor.dmbonus.domain.usersapi.personalpromocodes.model

data class PersonalPromoCodesCountModel (
    val total: Int = 0,
    val new: Int = 0
)
