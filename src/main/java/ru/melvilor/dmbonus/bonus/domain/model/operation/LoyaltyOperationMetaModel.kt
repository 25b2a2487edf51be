/*
 * Paging window of an operations list: limit, offset and total count.
 */
package ru.melvilor.dmbonus.bonus.domain.model.operation

data class LoyaltyOperationMetaModel(
    val limit: Int,
    val offset: Int,
    val total: Int
)
