/*
 * Builds the control list for a button demo. An instance is a function of LazyListScope, so it can
 * be handed over as list content. Invoking it passes each of the seven caller-owned MutableState
 * holders to one helper call. Nothing here reads or writes their values.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import ru.melvilor.dmbonus.uikit.compose.button.DmButtonDefaults

@Suppress("FunctionNaming", "ParameterNaming")
class ButtonDemoContent(
    val fill: MutableState<DmButtonDefaults.Fill>,
    val size: MutableState<DmButtonDefaults.Size>,
    val kind: MutableState<DmButtonDefaults.Kind>,
    val isEnabled: MutableState<Boolean>,
    val isLoading: MutableState<Boolean>,
    val isLeadingIcon: MutableState<Boolean>,
    val isTintEnabledLeadingIcon: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    @Suppress("LongMethod")
    override fun invoke(scope: LazyListScope) {
        // With the scope as receiver, the helpers run against it in the written order: three enum
        // pickers, then four switches.
        with(scope) {
            radioGroupForEnum(fill, DmButtonDefaults.Fill.entries)
            radioGroupForEnum(size, DmButtonDefaults.Size.entries)
            radioGroupForEnum(kind, DmButtonDefaults.Kind.entries)
            // Unlike the three switches below, this call leaves onActionComplete at the helper's
            // default instead of passing an empty lambda.
            switchItem(
                title = "isEnabled",
                value = isEnabled
            )
            switchItem(
                title = "isLoading",
                value = isLoading,
                onActionComplete = {}
            )
            switchItem(
                title = "isLeadingIcon",
                value = isLeadingIcon,
                onActionComplete = {}
            )
            switchItem(
                title = "isTintEnabledLeadingIcon",
                value = isTintEnabledLeadingIcon,
                onActionComplete = {}
            )
        }
    }
}
