/*
 * Immutable value pairing one pet's nearest birthday accrual dates and amount with a total and
 * every related pet id.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.model

import java.util.Date

data class PetBirthdayAccrualsNearestModel(
    val birthday: Date,
    val accrual: Date,
    val expiration: Date,
    val current: Date,
    val amount: String,
    val allAmount: Int,
    val allPetIds: List<String>,
    val petId: String
)
