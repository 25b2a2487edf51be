/*
 * Builds the control list for a text field demo. Calling the instance with a LazyListScope hands
 * over fill and size, each with every constant of its enum, and then seven Boolean states, to
 * helper calls in written order. All states belong to the caller; this class only wires them to
 * controls.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import ru.melvilor.dmbonus.uikit.compose.textfield.DmTextFieldDefaults

@Suppress("FunctionNaming", "ParameterNaming")
class TextFieldDemoContent(
    val fill: MutableState<DmTextFieldDefaults.Fill>,
    val size: MutableState<DmTextFieldDefaults.Size>,
    val label: MutableState<Boolean>,
    val leading: MutableState<Boolean>,
    val trailing: MutableState<Boolean>,
    val isEnabled: MutableState<Boolean>,
    val isErrorState: MutableState<Boolean>,
    val isLoading: MutableState<Boolean>,
    val isTextGrey: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    @Suppress("LongMethod")
    override fun invoke(scope: LazyListScope) {
        // The scope is the receiver so the helpers attach to it, and the order of calls here is
        // the order they run.
        with(scope) {
            radioGroupForEnum(fill, DmTextFieldDefaults.Fill.entries)
            radioGroupForEnum(size, DmTextFieldDefaults.Size.entries)
            // The first three switch titles are capitalised and the rest use the field names. Only
            // this first one omits onActionComplete and takes the helper's default.
            switchItem(
                title = "Label",
                value = label
            )
            switchItem(
                title = "Leading",
                value = leading,
                onActionComplete = {}
            )
            switchItem(
                title = "Trailing",
                value = trailing,
                onActionComplete = {}
            )
            switchItem(
                title = "isEnabled",
                value = isEnabled,
                onActionComplete = {}
            )
            switchItem(
                title = "isErrorState",
                value = isErrorState,
                onActionComplete = {}
            )
            switchItem(
                title = "isLoading",
                value = isLoading,
                onActionComplete = {}
            )
            switchItem(
                title = "isTextGrey",
                value = isTextGrey,
                onActionComplete = {}
            )
        }
    }
}
