/*
 * Dismisses the dialog on every Unit the flow emits, so a repeated emission calls dismiss again.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.dialog

import kotlinx.coroutines.flow.FlowCollector

internal class DismissEmitter(
    private val dialog: NewPromocodeInfoDialog,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        dialog.dismiss()
    }
}
