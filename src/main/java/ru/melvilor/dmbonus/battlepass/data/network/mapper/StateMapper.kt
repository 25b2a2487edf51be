/*
 * Converts a battle pass state block into a StateModel, delegating title and text to
 * BaseMapper.mapText and replacing each missing string with an empty one.
 */
package ru.melvilor.dmbonus.battlepass.data.network.mapper

import ru.melvilor.dmbonus.battlepass.data.network.model.response.BattlePassStateResponse
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassDataModel

class StateMapper {

    /**
     * The response must be non-null, but every field inside it may be absent; the JSON sheet texts
     * land in sheetDescription and sheetEmptyDescription.
     */
    fun map(response: BattlePassStateResponse) =
        BattlePassDataModel.StateModel(
            title = BaseMapper.mapText(response.title),
            text = BaseMapper.mapText(response.text),
            backgroundColor = response.backgroundColor.orEmpty(),
            sheetTitle = response.sheetTitle.orEmpty(),
            sheetDescription = response.sheetText.orEmpty(),
            sheetEmptyDescription = response.sheetEmptyText.orEmpty(),
        )
}
