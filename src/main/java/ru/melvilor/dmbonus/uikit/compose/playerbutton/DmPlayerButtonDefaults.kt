/*
 * Supplies defaults for the player button: a theme background colour, an icon and icon colour
 * chosen by Kind, and a dp dimension chosen by Size. Only the colour functions are composable.
 */
package ru.melvilor.dmbonus.uikit.compose.playerbutton

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

object DmPlayerButtonDefaults {

    const val COMPONENT_NAME = "DmPlayerButton"

    val IconSize: Dp = 24.dp

    const val VERSION = "1.0"

    enum class Kind {
        PLAY,
        PAUSE,
        REFRESH,
        LOADING
    }

    enum class Size {
        MEDIUM,
        LARGE
    }

    val backgroundColor: Color
        @Composable
        @JvmName(name = "getBackgroundColor")
        get() = DmTheme.color.surface.lightBackground

    /**
     * PAUSE and LOADING both fall into the else branch, so they share the pause drawable.
     */
    fun icon(kind: Kind): ImageValue.Res {
        return ImageValue.Res(
            when (kind) {
                Kind.PLAY -> R.drawable.ic_24_video_play
                Kind.REFRESH -> R.drawable.ic_24_refresh
                else -> R.drawable.ic_24_pause
            }
        )
    }

    @Composable
    fun iconColor(kind: Kind): Color {
        // Only PAUSE takes the primary icon colour, while PLAY, REFRESH and LOADING take the
        // inversed one.
        return when (kind) {
            Kind.PAUSE -> DmTheme.color.icon.primary
            else -> DmTheme.color.icon.inversed
        }
    }

    /**
     * MEDIUM gives 48 dp and LARGE 72 dp, both larger than the 24 dp IconSize.
     */
    fun size(size: Size): Dp {
        return when (size) {
            Size.MEDIUM -> 48.dp
            Size.LARGE -> 72.dp
        }
    }
}
