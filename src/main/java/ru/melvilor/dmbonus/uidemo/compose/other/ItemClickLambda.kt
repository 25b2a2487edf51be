/*
 * Click handler that writes group into state, so readers of state, such as CategoryPickerLambda,
 * show that group.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import androidx.compose.runtime.MutableState

class ItemClickLambda(
    val state: MutableState<ColorGroup>,
    val group: ColorGroup
) : Function0<Unit> {
    override fun invoke() {
        state.value = group
    }
}
