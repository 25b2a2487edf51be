/*
 * Builds the controls for the counter demo. Invoking an instance with a LazyListScope passes the
 * caller's size state, with every Size entry, to radioGroupForEnum, and then passes the enabled
 * flag to switchItem.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uikit.compose.counter.DmCounterDefaults
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.switchItem

/**
 * Creates no state of its own; both holders come from the caller.
 */
internal class CounterDemoContent constructor(
    private val sizeState: MutableState<DmCounterDefaults.Size>,
    private val isEnabledState: MutableState<Boolean>
) : Function1<LazyListScope, Unit> {
    override operator fun invoke(uiDemoContainer: LazyListScope) {
        uiDemoContainer.radioGroupForEnum(
            value = sizeState,
            values = DmCounterDefaults.Size.entries
        )
        uiDemoContainer.switchItem(
            value = isEnabledState,
            title = "isEnabled"
        )
    }
}
