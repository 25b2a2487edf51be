package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.functions.Function2
import ru.melvilor.dmbonus.ext.orZeroInt

/**
 * Stacks the top bar, the content and the bottom bar vertically; the content receives
 * the bars' heights as top and bottom padding.
 */
internal class BarsLayoutMeasure(
    private val topBar: @Composable () -> Unit,
    private val bottomBar: @Composable () -> Unit,
    private val fillHeight: Boolean,
    private val content: @Composable (PaddingValues) -> Unit
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {
    override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult = with(scope) {
        // The bars are measured first, with the full constraints but no minimum height, so their
        // heights are known before the content is measured. Only the first root node of each slot
        // is measured and placed.
        val topBarPlaceable = subcompose("topBar", topBar).map { it.measure(constraints.copy(minHeight = 0)) }
            .firstOrNull()
        val bottomBarPlaceable = subcompose("bottomBar", bottomBar).map { it.measure(constraints.copy(minHeight = 0)) }
            .firstOrNull()

        val topKnownHeight = topBarPlaceable?.height.orZeroInt()
        val bottomKnownHeight = bottomBarPlaceable?.height.orZeroInt()
        // The bar heights go to the content as padding. With no bar, its padding is 0.
        val paddings = PaddingValues(
            top = topKnownHeight.toDp(),
            bottom = bottomKnownHeight.toDp(),
        )

        // The content's max height is what the bars leave, and never below 0. For example, max 800
        // with bars 56 and 72 gives 672. Bars taller than max give 0.
        val contentPlaceable = subcompose("content") {
            Box(Modifier) {
                content(paddings)
            }
        }.firstOrNull()
            ?.measure(
                constraints.copy(
                    minHeight = 0,
                    maxHeight = (constraints.maxHeight - topKnownHeight - bottomKnownHeight).coerceAtLeast(0)
                )
            )

        // With fillHeight the layout takes the full max height. Otherwise it wraps the bars plus
        // the content.
        val resultHeight = if (fillHeight) {
            constraints.maxHeight
        } else {
            topKnownHeight + contentPlaceable?.height.orZeroInt() + bottomKnownHeight
        }

        layout(
            constraints.maxWidth,
            resultHeight,
            placementBlock = BarsPlacer(
                topBarPlaceable,
                contentPlaceable,
                topKnownHeight,
                bottomBarPlaceable,
                resultHeight,
                bottomKnownHeight
            )
        )
    }
}
