/*
 * Converts snackbar arguments into the state object the snackbar view consumes. Every listed field
 * passes through unchanged except the two margins, which are converted from dp to pixels.
 */
package ru.melvilor.dmbonus.navigation.common.argsmapper

import androidx.compose.ui.unit.Dp
import ru.melvilor.dmbonus.nav.model.dmsnackbar.DmSnackbarArgs
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbar
import ru.melvilor.dmbonus.utils.DimensionUtils

/**
 * A stateless singleton; JvmStatic lets Java code call toSnackbarState directly on the class. The
 * state's topMargin is filled from args.verticalMargin, and sideMargin from args.sideMargin. Both
 * are wrapped in Dp before conversion, so a margin of 0 stays 0 pixels.
 */
object SnackbarStateMapper {

    /**
     * Переоброзование аргументов для кастомного снекбара в данные, необходимые для его корректной отработки.
     */
    @JvmStatic
    fun toSnackbarState(args: DmSnackbarArgs): DmSnackbar.State {
        // The margins are given in dp and the snackbar lays itself out in pixels.
        return DmSnackbar.State(
                id = args.id,
                atTop = args.atTop,
                message = args.message,
                inDialog = args.inDialog,
                boundView = args.boundView,
                isShowFavorites = args.isShowFavorites,
                defaultTopStyle = args.defaultTopStyle,
                iconResLeft = args.iconResLeft,
                iconDrawLeft = args.iconDrawLeft,
                imageUrlLeft = args.imageUrlLeft,
                iconResRight = args.iconResRight,
                iconDrawRight = args.iconDrawRight,
                imageUrlRight = args.imageUrlRight,
                topMargin = DimensionUtils.toPx(Dp(args.verticalMargin)),
                sideMargin = DimensionUtils.toPx(Dp(args.sideMargin)),
                backgroundColor = args.backgroundColor,
                showDuration = args.showDuration,
                bindToFragmentView = args.bindToFragmentView,
                customView = args.customView,
                tapListener = args.tapListener,
                dismissOnTap = args.dismissOnTap,
                buttonText = args.buttonText,
                buttonListener = args.buttonListener
        )
    }
}
