package ru.melvilor.dmbonus.battlepass.domain.model

/**
 * Nothing here ties data's size to meta's limit or total.
 */
data class BattlePassHistoryModel(
    val meta:BattlePassHistoryMetaModel,
    val data:List<BattlePassOperationModel>,
)
