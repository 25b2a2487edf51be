/*
 * Pairs one history page's paging figures with the list of operations on that page.
 */
package ru.melvilor.dmbonus.battlepass.domain.model

data class BattlePassHistory(
    val meta:BattlePassHistoryMeta,
    val data:List<BattlePassOperation>,
)
