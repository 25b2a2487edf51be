/*
 * Flow collector that calls onHidden only when the emitted sheet value is Hidden and ignores every
 * other value.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.material3.SheetValue
import kotlinx.coroutines.flow.FlowCollector

class SheetHiddenCollector(
    private val onHidden: () -> Unit
) : FlowCollector<SheetValue> {
    override suspend fun emit(value: SheetValue) {
        if (value == SheetValue.Hidden) onHidden()
    }
}
