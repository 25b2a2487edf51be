/*
 * Holds DmRadioImage's name and version constants and its two tile shapes.
 */
package ru.melvilor.dmbonus.uikit.compose.radioimage

object DmRadioImageDefaults {

    const val COMPONENT_NAME = "DmRadioImage"
    const val VERSION = "1.1"

    enum class Shape {
        Rectangle,
        Square
    }

}
