/*
 * Holds an accrual text and whether that accrual is active.
 */
package ru.melvilor.dmbonus.petprofile.api.domain.model.accrual

data class AccrualPetProfileModel(
    val text: String,
    val isActive: Boolean
)
