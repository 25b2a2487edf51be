/*
 * One birthday accrual with every field held as a String, including id and amount.
 */
package ru.melvilor.dmbonus.petbirthday.api.nav.model

data class PetBirthdayAccrualsModel(
    val id: String,
    val loyaltyCardNumber: String,
    val accrualDate: String,
    val birthday: String,
    val expirationDate: String,
    val amount: String
)
