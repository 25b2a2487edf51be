/*
 * Holds DmModalHeader's name and version constants and its option types: the sealed Kind picks a
 * simple, button or image header, and an image header also carries a Ratio.
 */
package ru.melvilor.dmbonus.uikit.compose.modalheader

import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrowDefaults

object DmModalHeaderDefaults {
    const val COMPONENT_NAME = "DmModalHeader"
    const val VERSION = "2.0"

    sealed interface Kind {

        object Simple : Kind

        data class Button(
            val state: DmButtonNarrowDefaults.State,
        ) : Kind

        data class Image(
            val value: ImageValue,
            val ratio: Ratio,
        ) : Kind
    }

    enum class Ratio {
        R5_2,
        R32_2,
        R2_2,
    }
}
