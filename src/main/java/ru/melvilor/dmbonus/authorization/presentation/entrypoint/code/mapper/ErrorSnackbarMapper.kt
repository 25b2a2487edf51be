/*
 * Builds warning-themed snackbar arguments from a title and an optional subtitle. Every snackbar
 * it creates uses the same fixed id, so all errors built here share one identifier.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.mapper

import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs
import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs.SnackbarType

internal class ErrorSnackbarMapper {

    fun createErrorSnackbar(title: String, description: String?): SnackbarItemArgs {
        return SnackbarItemArgs(
            id = "error_message_state",
            title = title,
            theme = SnackbarType.WARNING,
            subtitle = description
        )
    }
}
