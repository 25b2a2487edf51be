package ru.melvilor.dmbonus.navigation.common.argsmapper

import androidx.compose.ui.unit.Dp
import ru.melvilor.dmbonus.nav.model.dmsnackbar.DmSnackbarArgs
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbar
import ru.melvilor.dmbonus.utils.DimensionUtils

object SnackbarStateMapper {

    /**
     * Переоброзование аргументов для кастомного снекбара в данные, необходимые для его корректной отработки.
     */
    @JvmStatic
    fun toSnackbarState(args: DmSnackbarArgs): DmSnackbar.State {
        // The left icon, action text and all callbacks are fixed off or null here; only values
        // carried by the args are mapped.
        return DmSnackbar.State(
                reference = args.snackbarId,
                atTop = args.atTop,
                message = args.message,
                icon = false,
                actionText = null,
                inDialog = args.inDialog,
                showFavorites = args.showFavorites,
                onBlurAppeared = null,
                onBlurDisappeared = null,
                onShowAddedToFavorites = null,
                iconResRight = args.iconResRight,
                rootMainMenuVisible = null,
                shown = null,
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
