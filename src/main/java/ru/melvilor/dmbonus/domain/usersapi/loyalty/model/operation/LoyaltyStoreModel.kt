/*
 * Immutable record of store details, embedded in each LoyaltyRawModel.
 */
package ru.melvilor.dmbonus.domain.usersapi.loyalty.model.operation

data class LoyaltyStoreModel(
    val index: String,
    val code: Int,
    val codeName: String,
    val name: String,
)
