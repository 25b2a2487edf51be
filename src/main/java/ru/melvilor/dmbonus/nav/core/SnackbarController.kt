package ru.melvilor.dmbonus.nav.core

import kotlin.Unit
import ru.melvilor.dmbonus.nav.model.dmsnackbar.DmSnackbarArgs
import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs

interface SnackbarController {
    fun showSnackbar(text: String, subtitle: String? = null, animated: Boolean = false)

    fun showSnackbarText(text: String, animated: Boolean)

    /**
     * The text snackbar of a screen that may show a floating button at its bottom. With
     * isFabAvailable it shows at the bottom, raised above the button (a 56dp button, its 16dp margin
     * and an 8dp gap); without it, it is the text snackbar above.
     */
    fun showSnackbarText(text: String, animated: Boolean = false, isFabAvailable: Boolean) {
        if (isFabAvailable) {
            showDmSnackbar(
                DmSnackbarArgs(
                    message = text,
                    iconResRight = ru.melvilor.dmbonus.ui.R.drawable.ic_error_small,
                    verticalMargin = 80f,
                )
            )
        } else {
            showSnackbarText(text, animated)
        }
    }

    fun showSnackbarWithSubtitle(text: String, subtitle: String, animated: Boolean)

    fun showSnackbarWithLink(text: String, linkTitle: String? = null, animated: Boolean = false)

    /**
     * Icon snackbars default to 8000 while item snackbars default to 3000. Overrides cannot
     * redeclare these defaults, so the values here always apply.
     */
    fun showSnackbarWithIcon(text: String, iconRes: Int, iconTint: Int? = null, duration: Long = 8_000)

    fun showSnackbarWithAction(text: String, duration: Long, action: () -> Unit)

    fun showDmSnackbar(args: DmSnackbarArgs)

    fun showDmSnackbarWithButton(args: DmSnackbarArgs)
    
    fun showSnackbarItem(item: SnackbarItemArgs, duration: Long = 3000L, animated: Boolean = false)

    /**
     * The delivery icon's progress ring, filling from prevProgress to progress (percent), over the
     * text, whose currency sign the snackbar bolds.
     */
    fun showIconSnackbar(text: String, progress: Int, prevProgress: Int? = null) = showSnackbarItem(
        SnackbarItemArgs(
            id = "icon_progress_snackbar",
            title = null,
            subtitle = text,
            theme = SnackbarItemArgs.SnackbarType.PROGRESS,
            progressBarProgress = progress,
            progressBarPreviousProgress = prevProgress,
            progressBarImage = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_delivery,
        )
    )

    /**
     * An error message as a warning snackbar item.
     */
    fun showSnackbarError(text: String, animated: Boolean) = showSnackbarItem(
        SnackbarItemArgs(id = "error_snackbar", title = text, theme = SnackbarItemArgs.SnackbarType.WARNING),
        animated = animated,
    )
}
