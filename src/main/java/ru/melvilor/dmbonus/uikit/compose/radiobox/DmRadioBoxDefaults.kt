/*
 * Holds compile-time constant strings naming the radio box component and its version.
 */
package ru.melvilor.dmbonus.uikit.compose.radiobox

object DmRadioBoxDefaults {

    /**
     * Название компонента
     */
    const val COMPONENT_NAME = "DmRadioBox"

    /**
     * Версия компонента
     */
    const val VERSION = "1.5"
}
