/*
 * Holds one page of loyalty operations together with the paging metadata that describes it.
 */
package ru.melvilor.dmbonus.bonus.domain.model.operation

import ru.melvilor.dmbonus.bonus.api.domain.model.operation.LoyaltyOperationModel

data class LoyaltyOperationListModel(
    val meta: LoyaltyOperationMetaModel,
    val data: List<LoyaltyOperationModel>
)
