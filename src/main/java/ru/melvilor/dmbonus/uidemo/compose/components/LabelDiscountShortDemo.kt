/*
 * Builds the controls for a short discount label demo: invoking an instance on a LazyListScope
 * adds two radio groups, one over every Size entry and one over every Fill entry, each bound to
 * the MutableState given to the constructor.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uikit.compose.labeldiscountshort.DmLabelDiscountShortDefaults

class LabelDiscountShortDemo(
    private val sizeState: MutableState<DmLabelDiscountShortDefaults.Size>,
    private val fillState: MutableState<DmLabelDiscountShortDefaults.Fill>,
): Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.radioGroupForEnum(
            sizeState,
            DmLabelDiscountShortDefaults.Size.entries,
        )
        scope.radioGroupForEnum(
            fillState,
            DmLabelDiscountShortDefaults.Fill.entries,
        )
    }
}
