/*
 * Adds editing controls to a LazyListScope for a receiving control preview. It adds a radio group
 * over every Fill entry, a radio group over every Kind entry, then switches for enabled and
 * address. The caller owns the MutableStates, so these controls write into state that a preview
 * elsewhere reads. The order of the calls sets the order of the list items.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import ru.melvilor.dmbonus.uikit.compose.receivingcontrol.DmReceivingControlDefaults
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2

class FillKindContainer(
    val fillState: MutableState<DmReceivingControlDefaults.Fill>,
    val kindState: MutableState<ReceivingControlItemV2.Kind>,
    val isEnabled: MutableState<Boolean>,
    val hasAddress: MutableState<Boolean>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.radioGroupForEnum(
            value = fillState,
            values = DmReceivingControlDefaults.Fill.entries,
        )
        scope.radioGroupForEnum(
            value = kindState,
            values = ReceivingControlItemV2.Kind.entries,
        )
        scope.switchItem(value = isEnabled, title = "isEnabled")
        // hasAddress passes an empty onActionComplete, while the isEnabled switch keeps the
        // helper's default.
        scope.switchItem(value = hasAddress, title = "hasAddress", onActionComplete = {})
    }
}
