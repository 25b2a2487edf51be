/*
 * Builds the tile menu demo controls. Invoking it adds a radio group over every Size entry, then a
 * radio group labelled "Fill" choosing among the given pairs, and then three switch rows.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForPair
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import ru.melvilor.dmbonus.uikit.compose.tilemenu.DmTileMenuDefaults

/**
 * T is bound to Pair<String, Any?>, and fill and fillOptions must share the same T.
 */
class TileMenuControlsContent<T : Pair<String, Any?>>(
    val size: MutableState<DmTileMenuDefaults.Size>,
    val fill: MutableState<T>,
    val fillOptions: List<T>,
    val caption: MutableState<Boolean>,
    val icon: MutableState<Boolean>,
    val badge: MutableState<Boolean>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {

        // The radio group offers every Size entry.
        scope.radioGroupForEnum(size, DmTileMenuDefaults.Size.entries)

        scope.radioGroupForPair(fill, fillOptions, "Fill")

        // One empty lambda is shared by the three switch rows below.
        val noop = {}

        scope.switchItem(caption, "caption", noop)
        scope.switchItem(icon, "icon", noop)
        scope.switchItem(badge, "badge", noop)
    }
}
