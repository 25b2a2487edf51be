/*
 * Three plain Int paging values, with no range checks applied.
 */
package ru.melvilor.dmbonus.domain.usersapi.loyalty.model.operation

data class LoyaltyOperationMetaModel(
    val limit: Int,
    val offset: Int,
    val total: Int,
)
