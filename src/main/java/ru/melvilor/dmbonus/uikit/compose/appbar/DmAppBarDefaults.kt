/*
 * Groups the configuration types for an app bar. State holds an optional title, text style and
 * background, a Fill variant that defaults to Light, and a required Kind that decides which
 * controls and callbacks the bar offers. The file also holds test-tag strings, the bar height and
 * naming constants.
 */
package ru.melvilor.dmbonus.uikit.compose.appbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue

object DmAppBarDefaults {

    /**
     * Bundles two alpha values and a background color; nothing here computes them.
     */
    data class ScrollData(
        val titleAlpha: Float,
        val appBarAlpha: Float,
        val backgroundColor: Color
    )

    data class State(
        val title: String? = null,
        val titleStyle: TextStyle? = null,
        val background: Color? = null,
        val fill: Fill = Fill.Light,
        val kind: Kind
    )

    /**
     * Enabled by default; Kind.TextButton and Kind.TwoButtons reuse it as their button payload.
     */
    data class TextButton(val text: String, val isEnabled: Boolean = true, val onClick: () -> Unit)

    data class Icon(val icon: ImageValue.Res, val onClick: () -> Unit, val testTag: String? = null)

    enum class Fill {
        Light, Dark
    }

    /**
     * Because Kind is sealed, an exhaustive when must cover all six variants, so adding one means
     * updating every such when.
     */
    sealed interface Kind {

        data class Icons(
            val onBackClick: () -> Unit,
            val firstIcon: Icon? = null,
            val secondIcon: Icon? = null,
            val thirdIcon: Icon? = null
        ) : Kind

        /**
         * onShareClick has no default, so callers must pass null explicitly to leave out sharing.
         */
        data class Search(
            val onBackClick: () -> Unit,
            val onShareClick: (() -> Unit)?
        ) : Kind

        data class TextButton(
            val onBackClick: () -> Unit,
            val button: DmAppBarDefaults.TextButton
        ) : Kind

        /**
         * Both buttons default to null, and this variant carries no back or close callback.
         */
        data class TwoButtons(
            val startButton: DmAppBarDefaults.TextButton? = null,
            val endButton: DmAppBarDefaults.TextButton? = null
        ) : Kind

        data class Modal(
            val onCloseClick: () -> Unit
        ) : Kind

        data class Product(
            val onBackClick: () -> Unit,
            val onSearchClick: (() -> Unit)?,
            val onFavoriteClick: () -> Unit,
            val isFavorite: Boolean
        ) : Kind
    }

    object Tag {
        const val PREFIX = ""
        const val BACK_BUTTON = "$PREFIX:BACK_BUTTON"
    }

    /**
     * All three icon tags are built from PREFIX, so changing it renames them together.
     */
    object KindIconsTag {
        const val PREFIX = "DmAppBarKindIconsTag"
        const val FIRST_ICON = "$PREFIX:FIRST_ICON"
        const val SECOND_ICON = "$PREFIX:SECOND_ICON"
        const val THIRD_ICON = "$PREFIX:THIRD_ICON"
    }

    object WithTextTag {
        const val TEXT = "ScrollAppBarWithTextItemTag:TEXT"
    }

    val appBarHeight = 44.dp
    const val COMPONENT_NAME = "DmAppBar"
    const val VERSION = "1.1"
}
