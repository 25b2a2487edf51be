/*
 * Same amount, isAllAmount and petIds as PetBirthdayArgs, but typed with BirthdayPeriod.
 */
package ru.melvilor.dmbonus.petbirthday.api.nav.model

data class PetBirthdayModel(
    val amount: String,
    val isAllAmount: Boolean,
    val petIds: List<String>,
    val birthdayType: BirthdayPeriod,
)
