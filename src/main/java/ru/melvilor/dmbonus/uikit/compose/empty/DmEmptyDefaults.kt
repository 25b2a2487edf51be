/*
 * Holds constants for the empty-state component; DmEmpty sizes its image square with imageSize.
 */
package ru.melvilor.dmbonus.uikit.compose.empty

import androidx.compose.ui.unit.dp

object DmEmptyDefaults {

    //  Компонент
    internal const val COMPONENT_NAME = "DmEmpty"
    internal const val VERSION = "1.0"

    //  Базовые константы
    internal val imageSize = 200.dp

}
