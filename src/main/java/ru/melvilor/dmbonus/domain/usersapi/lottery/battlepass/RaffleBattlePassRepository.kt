/*
 * Declares suspending operations on a battle pass identified by an alias. Three calls read data:
 * the pass detail, a page of history and one prize's data. Three calls send actions: a prize
 * email, a prize receipt and a viewed mark.
 */
package ru.melvilor.dmbonus.domain.usersapi.lottery.battlepass

import ru.melvilor.dmbonus.domain.usersapi.lottery.battlepass.model.BattlePassDataModel
import ru.melvilor.dmbonus.domain.usersapi.lottery.battlepass.model.BattlePassHistoryModel
import ru.melvilor.dmbonus.domain.usersapi.lottery.battlepass.model.BattlePassPrizeDataModel

interface RaffleBattlePassRepository {
    suspend fun getBattlePassDetail(alias: String): BattlePassDataModel
    /**
     * limit and offset select which slice of the history is returned.
     */
    suspend fun getBattlePassHistory(alias: String, limit: Int, offset: Int): BattlePassHistoryModel
    suspend fun getBattlePassPrizeDetail(alias: String, code: String): BattlePassPrizeDataModel

    /**
     * These send calls return Unit, so a caller learns of a failure only through a thrown
     * exception.
     */
    suspend fun sendBattlePassPrizeEmail(alias: String, code: String, email: String)
    suspend fun sendBattlePassPrizeReceive(alias: String, code: String)
    suspend fun sendBattlePassViewed(alias: String)
}
