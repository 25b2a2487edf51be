/*
 * Holds the receiving control's fixed sizes, its theme-based colors and text styles, the
 * background color for each fill, a helper that shortens text, and the mapping from kind to text
 * and icon resources. The color, style and fill members read DmTheme, so they must be called
 * during composition. smartEllipsize and textToIconRes do not read DmTheme and can be called
 * anywhere.
 */
package ru.melvilor.dmbonus.uikit.compose.receivingcontrol

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2.Kind

object DmReceivingControlDefaults {

    const val COMPONENT_NAME = "DmReceivingControl"

    const val V1 = "1.2.0"
    const val V2 = "2.0"

    val HorizontalPadding = 16.dp
    val VerticalContentPadding = 10.dp
    val VerticalTextPadding = 12.dp

    val CornerRadius = 12.dp

    val IconSpacing = 4.dp
    val IconSize = 16.dp

    /**
     * Each fill maps to exactly one color. NONE returns transparent without reading the theme; the
     * other two read the current DmTheme palette.
     */
    @Composable
    fun backgroundColor(fill: Fill): Color =
        when (fill) {
            Fill.PRIMARY_ADDITIONAL -> DmTheme.color.primary.light4
            Fill.SPECIAL -> DmTheme.color.surface.primary
            Fill.NONE -> Color.Transparent
        }

    /**
     * The getter reads DmTheme on each access, so the value follows the theme in effect at the
     * call site.
     */
    val captionColor: Color
        @Composable
        @JvmName("getCaptionColor")
        get() = DmTheme.color.secondary.dark

    val captionStyle: TextStyle
        @Composable
        @JvmName("getCaptionStyle")
        get() = DmTheme.typography.s70

    val titleColor: Color
        @Composable
        @JvmName("getTitleColor")
        get() = DmTheme.color.text.primary

    val titleStyle: TextStyle
        @Composable
        @JvmName("getTitleStyle")
        get() = DmTheme.typography.s70

    /**
     * Shortens the part before the last [delimiter] until [predicate] accepts the result,
     * inserting an ellipsis before the remaining tail. Returns [text] unchanged if it already fits
     * or no shorter variant is accepted.
     */
    fun smartEllipsize(text: String, delimiter: String, predicate: (String) -> Boolean): String {
        // With text "a, b, c" and delimiter ", ", the prefix is "a, b" and the suffix is ", c", so
        // the suffix keeps its delimiter. If the delimiter is absent, the prefix is the whole text
        // and the suffix is empty.
        val prefixText = text.substringBeforeLast(delimiter)
        val suffixText = text.removePrefix(prefixText)
        // If the delimiter is absent or the full text already passes the predicate, the text is
        // returned untouched.
        if (suffixText.isEmpty() || predicate.invoke(text)) return text
        val startDelimiter = "..., "
        (0..prefixText.length).forEach { it ->
            val originalTextWithEllipsized = prefixText.substring(0, prefixText.length - it).trimEnd() + startDelimiter + suffixText
            if (predicate.invoke(originalTextWithEllipsized)) return originalTextWithEllipsized
        }
        // If no candidate passes, the original text is returned, not the shortest variant.
        return text
    }

    /**
     * first is a string resource, second a drawable. MELVILOR and MELVILOR_MINI share an icon, as do
     * PVZ and POSTAMAT.
     */
    fun textToIconRes(kind: Kind): Pair<Int, Int> =
        when (kind) {
            Kind.MELVILOR -> R.string.receiving_control_store_text to R.drawable.ic_ship_instore
            Kind.ZOOZAVR -> R.string.receiving_control_zoo_text to R.drawable.ic_ship_zoozavr_store
            Kind.MELVILOR_MINI -> R.string.receiving_control_mini_text to R.drawable.ic_ship_instore
            Kind.PVZ -> R.string.receiving_control_pos_text to R.drawable.ic_ship_pickup
            Kind.POSTAMAT -> R.string.receiving_control_postamat_text to R.drawable.ic_ship_pickup
            Kind.DELIVERY -> R.string.receiving_control_courier_text to R.drawable.ic_ship_delivery
            Kind.ESHE -> R.string.receiving_control_eshe_text to R.drawable.ic_ship_eshe_store
            Kind.UNDEFINED -> R.string.receiving_control_user_text to R.drawable.ic_ship_undefined
        }

    /**
     * Supplies default inputs for previews; onClick does nothing by default.
     */
    data class PreviewState(
        val value: String = "Тестовый проезд 12, стр. 3",
        val fill: Fill = Fill.NONE,
        val kind: Kind = Kind.UNDEFINED,
        val isEnabled: Boolean = true,
        val onClick: () -> Unit = {},
    )

    /**
     * backgroundColor maps each value to a background color.
     */
    enum class Fill {
        PRIMARY_ADDITIONAL,
        SPECIAL,
        NONE,
    }
}
