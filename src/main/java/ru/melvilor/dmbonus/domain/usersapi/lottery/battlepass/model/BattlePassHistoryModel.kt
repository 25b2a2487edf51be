/*
 * One page of battle pass operations together with its paging metadata.
 */
package ru.melvilor.dmbonus.domain.usersapi.lottery.battlepass.model

data class BattlePassHistoryModel(
    val meta: BattlePassHistoryMetaModel,
    val data: List<BattlePassOperationModel>
)
