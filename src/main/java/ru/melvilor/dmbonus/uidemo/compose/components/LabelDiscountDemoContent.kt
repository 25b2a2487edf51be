/*
 * Adds two enum pickers for a discount label demo, size first and then fill. Each picker gets its
 * caller-owned state and every constant of its enum, in declaration order.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uikit.compose.labeldiscount.DmLabelDiscountDefaults

@Suppress("FunctionNaming", "ParameterNaming")
class LabelDiscountDemoContent(
    val size: MutableState<DmLabelDiscountDefaults.Size>,
    val fill: MutableState<DmLabelDiscountDefaults.Fill>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        with(scope) {
            radioGroupForEnum(size, DmLabelDiscountDefaults.Size.entries)
            radioGroupForEnum(fill, DmLabelDiscountDefaults.Fill.entries)
        }
    }

}
