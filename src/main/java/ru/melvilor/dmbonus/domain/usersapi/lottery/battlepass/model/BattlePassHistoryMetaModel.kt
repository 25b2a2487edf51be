/*
 * Paging numbers for a history list: limit, offset and total count.
 */
package ru.melvilor.dmbonus.domain.usersapi.lottery.battlepass.model

data class BattlePassHistoryMetaModel(
    val limit: Int,
    val offset: Int,
    val total: Int
)
