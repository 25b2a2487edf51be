package ru.melvilor.dmbonus.uikit.compose.colorwheel

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

/**
 * Shows every predefined color wheel variant in a column.
 */
internal val allVariantsContent: @Composable () -> Unit = {
    Column {
        // Every enum entry is rendered, so a new entry appears here without further changes.
        DmColorWheelDefaults.Variants.entries.map(DmColorWheelDefaults.Variants::variant)
            .forEach {
                DmColorWheel(variant = it)
            }
    }
}
