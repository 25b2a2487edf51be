/*
 * Holds the shared constants and layout variants for a radio component. Border widths are
 * converted from dp to pixels once, when the object is first accessed. The sealed Kind hierarchy
 * lists the layout variants, each carrying the content it needs. Kind works out its own minimum
 * height and vertical text padding from which variant it is.
 */
package ru.melvilor.dmbonus.uikit.compose.radio

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.buttonicon.DmButtonIconDefaults
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrowDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmPalette
import ru.melvilor.dmbonus.utils.DimensionUtils

object DmRadioDefaults {

    /**
     * The toPx result is stored as a Float, so the pixel widths stay fixed after first access.
     */
    internal val UnselectedBorderWidth: Float = DimensionUtils.toPx(1.dp).toFloat()
    internal val SelectedBorderWidth: Float = DimensionUtils.toPx(2.dp).toFloat()
    internal val HintButtonMaxWidth: Dp = 128.dp

    internal val ComponentsRadioSurfaceDisabled: Color = DmPalette.base100_05

    const val COMPONENT_NAME = "DmRadio"
    const val VERSION = "1.7"
    const val DISABLED_ALPHA = 0.4f

    enum class RadioAlignment {
        Center, Top
    }

    sealed interface Kind {

        data object Simple : Kind
        data object SimpleTrailing : Kind
        data class Button(
            val trailingIcon: ImageValue? = null,
            val button: DmButtonNarrowDefaults.State
        ) : Kind

        data class ButtonIcon(
            val buttonState: DmButtonIconDefaults.State
        ) : Kind

        data class Hint(
            val hint: String,
            val hintStyle: TextStyle? = null,
            val hintIcon: ImageValue? = null,
            val onClick: ((String) -> Unit)? = null
        ) : Kind

        data class Payment(
            val leadingIcon: ImageValue? = null,
            val description: String? = null,
            val descriptionStyle: TextStyle? = null,
            val hasRadio: Boolean = true,
            val button: DmButtonNarrowDefaults.State? = null
        ) : Kind

        data class Complex(
            val trailingIcon: ImageValue? = null,
            val onClick: (() -> Unit)? = null
        ) : Kind

        /**
         * The when covers every case of the sealed interface, so a new Kind will not compile until
         * it gets a height here. For example, Hint gives 56.dp.
         */
        val minHeight: Dp
            get() = when (this) {
                Simple,
                SimpleTrailing -> 40.dp
                is Button,
                is ButtonIcon,
                is Complex -> 64.dp
                is Hint -> 56.dp
                is Payment -> 52.dp
            }

        /**
         * Simple and SimpleTrailing are singletons, so == matches them, while Payment needs an is
         * check. Any other Kind, such as Complex, falls to else and gets 16.dp above and below.
         */
        val textContainerPaddings: PaddingValues
            get() = if (this == Simple || this == SimpleTrailing || this is Payment) PaddingValues(vertical = 8.dp)
            else PaddingValues(vertical = 16.dp)
    }
}
