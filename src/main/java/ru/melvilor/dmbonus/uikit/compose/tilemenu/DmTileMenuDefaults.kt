/*
 * Holds the name and version constants and the value types that describe a tile menu: two sizes, a
 * closed set of fills, the caller's state and a background of colors and image. State pairs a Size
 * and a Fill with optional styles, caption, icon, badge and click handler; Background requires
 * title and caption colors that Custom leaves nullable.
 */
package ru.melvilor.dmbonus.uikit.compose.tilemenu

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.badge.DmBadgeDefaults

public object DmTileMenuDefaults {

    public const val COMPONENT_NAME: String = "DmTileMenu"

    public const val VERSION: String = "1.2"

    public enum class Size {
        Small,
        Medium
    }

    /**
     * Being sealed, Fill lets a when cover its four preset objects and two data cases
     * exhaustively.
     */
    public sealed interface Fill {

        public data object Primary : Fill
        public data object PrimaryAdditional : Fill
        public data object Special : Fill
        public data object Focus : Fill

        public data class BackgroundImage(
            val value: ImageValue,
            val iconColor: Color?
        ) : Fill

        /**
         * Only backgroundColor is required; the other colors and the image may be null.
         */
        public data class Custom(
            val backgroundColor: Color,
            val titleColor: Color?,
            val captionColor: Color?,
            val backgroundImage: ImageValue?,
            val iconColor: Color?
        ) : Fill
    }

    /**
     * Only title, size and fill must be given; every other field defaults to null.
     */
    public data class State(
        val title: String,
        val size: Size,
        val fill: Fill,
        val titleTextStyle: TextStyle? = null,
        val caption: String? = null,
        val captionTextStyle: TextStyle? = null,
        val icon: ImageValue? = null,
        val badge: DmBadgeDefaults.State? = null,
        val onClick: (() -> Unit)? = null
    )

    public data class Background(
        val backgroundColor: Color,
        val backgroundImage: ImageValue?,
        val iconColor: Color?,
        val titleColor: Color,
        val captionColor: Color
    )

}
