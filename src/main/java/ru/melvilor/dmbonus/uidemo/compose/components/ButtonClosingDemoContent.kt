/*
 * Adds two radio groups to a lazy list, one bound to the closing button's size state and one to
 * its kind state. The caller owns both MutableState objects and can pass this object wherever a
 * LazyListScope builder function is expected.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uikit.compose.buttonclosing.DmButtonClosingDefaults
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum

class ButtonClosingDemoContent(
    private val sizeState: MutableState<DmButtonClosingDefaults.Size>,
    private val kindState: MutableState<DmButtonClosingDefaults.Kind>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The size group is emitted before the kind group, so its items come first in the list.
        scope.radioGroupForEnum(
            value = sizeState,
            values = DmButtonClosingDefaults.Size.entries
        )

        scope.radioGroupForEnum(
            value = kindState,
            values = DmButtonClosingDefaults.Kind.entries,
        )
    }
}
