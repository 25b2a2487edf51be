/*
 * Fills a lazy list with the controls for a card demo: seven on/off switches, each tied to one
 * boolean state and labelled with that state's name, then two radio groups that each choose one
 * pair from a given list. The caller owns all the states, so these controls and the previewed card
 * read and write the same values.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForPair
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import androidx.compose.foundation.lazy.LazyListScope

class CardFieldsBuilder(
    private val prefixState: MutableState<Boolean>,
    private val distanceState: MutableState<Boolean>,
    private val scheduleState: MutableState<Boolean>,
    private val isFavoriteState: MutableState<Boolean>,
    private val isPriceState: MutableState<Boolean>,
    private val hasDividerState: MutableState<Boolean>,
    private val isEmphasizeState: MutableState<Boolean>,
    private val metroState: MutableState<Pair<String, String>>,
    private val metroItems: List<Pair<String, String>>,
    private val labelsState: MutableState<Pair<String, String>>,
    private val labelItems: List<Pair<String, String>>,
) : Function1<LazyListScope, Unit> {

    /**
     * The calls run in the written order, so the switches come before the two radio groups.
     */
    override fun invoke(scope: LazyListScope) {
        scope.switchItem(prefixState, "prefix")
        scope.switchItem(distanceState, "distance")
        scope.switchItem(scheduleState, "schedule")
        scope.switchItem(isFavoriteState, "isFavorite")
        scope.switchItem(isPriceState, "isPrice")
        scope.switchItem(hasDividerState, "hasDivider")
        scope.switchItem(isEmphasizeState, "isEmphasize")
        scope.radioGroupForPair(metroState, metroItems, "metro")
        scope.radioGroupForPair(labelsState, labelItems, "labels")
    }
}
