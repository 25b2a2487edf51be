/*
 * Builds the raffle widget card from the raffle model's artifacts through the card mapper. It
 * attaches an OpenHistorySheetAction that holds this delegate, the alias and the same artifacts.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate

import ru.melvilor.dmbonus.battlepass.api.navigation.BattlePassNavigation
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassDataSyncModel
import ru.melvilor.dmbonus.battlepass.presentation.raffle.mapper.BattlePassCardMapper

class RaffleWidgetCardDelegate(
    private val battlePassWidgetCardItemMapper: BattlePassCardMapper,
    val navBattlePass: BattlePassNavigation,
) : RaffleItemDelegate<Any?>() {

    override fun createItem(alias: String, model: BattlePassDataSyncModel): Any? {
        // When artifacts is null, no mapping happens, createItem returns null and update publishes
        // null as the item state.
        return model.raffleModel.artifacts?.let {
            battlePassWidgetCardItemMapper.mapCardItem(
                it,
                OpenHistorySheetAction(this, alias, it)
            )
        }
    }
}
