/*
 * Holds the shared settings and builders for the collapser: gradient height and colors, the two
 * collapse kinds, and the scope interfaces that show content its collapsed or expanded limits. It
 * also has the remembered scope factories and the expand button. The remember functions rebuild a
 * scope only when one of their inputs changes, so callers keep the same scope instance across
 * recompositions otherwise.
 */
package ru.melvilor.dmbonus.uikit.compose.collapser

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrow
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrowDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

object DmCollapserDefaults {
    const val COMPONENT_NAME = "DmCollapser"
    const val VERSION = "1.0"

    val GradientHeight: Dp = 32.dp

    /**
     * The getter is composable because both colors are read from DmTheme on each access.
     */
    val gradientColors: List<Color>
        @Composable get() = listOf(
            DmTheme.color.components.collapser.surface.baseTransparent,
            DmTheme.color.base.light4
        )

    enum class Kind {
        TEXT,
        CONTENT
    }

    /**
     * These flags are common to both scopes; the content scope always reports isUseAnnotatedButton
     * as false.
     */
    interface CollapserScope {
        val isExpanded: Boolean
        val isGradientActive: Boolean
        val isUseAnnotatedButton: Boolean
    }

    interface TextScope : CollapserScope {
        val maxLines: Int
        fun collapserText(text: String): String
    }

    interface ContentScope : CollapserScope {
        val maxHeight: Dp
        fun <T> collapserItems(items: List<T>): List<T>
    }

    @Composable
    fun rememberTextScope(
        maxTextSymbols: Int?,
        maxTextLines: Int?,
        isExpanded: Boolean,
        isGradientEnabled: Boolean
    ): TextScope = remember(maxTextSymbols, maxTextLines, isExpanded, isGradientEnabled) {
        DmCollapserTextScope(maxTextSymbols, maxTextLines, isExpanded, isGradientEnabled)
    }

    @Composable
    fun rememberContentScope(
        maxContentAmount: Int?,
        maxContentHeight: Dp,
        isGradientEnabled: Boolean,
        isExpanded: Boolean
    ): ContentScope = remember(maxContentAmount, maxContentHeight, isGradientEnabled, isExpanded) {
        // The constructor's argument order differs from this function's parameters:
        // isGradientEnabled and isExpanded come first.
        DmCollapserContentScope(isGradientEnabled, isExpanded, maxContentAmount, maxContentHeight)
    }

    @Composable
    fun ExpandButton(caption: String, onClick: () -> Unit) {
        DmButtonNarrow(
            caption = caption,
            onClick = onClick,
            fill = DmButtonNarrowDefaults.Fill.Primary,
            size = DmButtonNarrowDefaults.Size.Large,
        )
    }
}
