/*
 * Pairs a list of operations with its paging metadata.
 */
package ru.melvilor.dmbonus.domain.usersapi.loyalty.model.operation

data class LoyaltyOperationListModel(
    val meta: LoyaltyOperationMetaModel,
    val data: List<LoyaltyOperationModel>
)
