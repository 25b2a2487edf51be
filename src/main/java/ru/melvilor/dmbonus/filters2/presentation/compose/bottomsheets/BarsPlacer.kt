/*
 * Places the parts measured by BarsLayoutMeasure inside its layout. The top bar goes at the top
 * edge, the content goes directly below it at topHeight, and the bottom bar sits against the
 * bottom of totalHeight. Any part passed as null is skipped.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.ui.layout.Placeable
import kotlin.Unit
import kotlin.jvm.functions.Function1

internal class BarsPlacer(
    private val topPlaceable: Placeable?,
    private val contentPlaceable: Placeable?,
    private val topHeight: Int,
    private val bottomPlaceable: Placeable?,
    private val totalHeight: Int,
    private val bottomHeight: Int
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            if (topPlaceable != null) {
                topPlaceable.placeRelative(0, 0)
            }
            if (contentPlaceable != null) {
                contentPlaceable.placeRelative(0, topHeight)
            }
            if (bottomPlaceable != null) {
                // The bottom bar's top edge is totalHeight minus its height. For example, with
                // fillHeight, a max height of 800 and a bottom bar of 100, it is placed at y =
                // 700.
                bottomPlaceable.placeRelative(0, totalHeight - bottomHeight)
            }
        }
    }
}
