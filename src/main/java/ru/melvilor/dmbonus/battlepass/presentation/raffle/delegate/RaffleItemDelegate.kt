/*
 * Base for raffle screen items: a subclass builds a value of T from the alias and loaded model,
 * and update stores it in a state flow that observers read through the read-only state.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassDataSyncModel

abstract class RaffleItemDelegate<T> : BaseDelegate() {

    /**
     * Typed Any? rather than T, so observers must cast; it holds null until the first update call.
     */
    val mutableState = MutableStateFlow<Any?>(null)
    val state = mutableState.asStateFlow()

    abstract fun createItem(alias: String, model: BattlePassDataSyncModel): T

    /**
     * Publishes the item built from the loaded data.
     */
    fun update(alias: String, model: BattlePassDataSyncModel) {
        mutableState.value = createItem(alias, model)
    }
}
