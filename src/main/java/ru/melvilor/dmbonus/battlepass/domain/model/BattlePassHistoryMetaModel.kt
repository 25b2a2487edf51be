/*
 * Holds the paging figures of one history page: limit, offset and total count, all as plain
 * integers.
 */
package ru.melvilor.dmbonus.battlepass.domain.model

data class BattlePassHistoryMeta(
    val limit:Int,
    val offset:Int,
    val total:Int,
)
