/*
 * Builds the battle-pass widget card from the raffle's prizes through BattlePassCardMapper,
 * passing null as the second argument. It returns null when prizes is null.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate

import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassDataSyncModel
import ru.melvilor.dmbonus.battlepass.presentation.raffle.mapper.BattlePassCardMapper

class BattlePassWidgetDelegate(
    private val widgetCardMapper: BattlePassCardMapper
) : RaffleItemDelegate<Any?>() {

    override fun createItem(alias: String, model: BattlePassDataSyncModel): Any? {
        return model.raffleModel.prizes?.let { methodStateModel ->
            widgetCardMapper.mapCardItem(methodStateModel, null)
        }
    }
}
