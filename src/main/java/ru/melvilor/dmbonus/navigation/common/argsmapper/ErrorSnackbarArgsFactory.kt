package ru.melvilor.dmbonus.navigation.common.argsmapper

import ru.melvilor.dmbonus.nav.model.dmsnackbar.DmSnackbarArgs
import ru.melvilor.dmbonus.ui.R

class ErrorSnackbarArgsFactory {

    /**
     * Создает аргументы кастомного снекбара с сообщением об ошибке и иконкой ошибки.
     */
    fun createErrorSnackbarArgs(message: String): DmSnackbarArgs {
        // Only the message, right icon and background colour are set; every other snackbar
        // argument keeps its default.
        return DmSnackbarArgs(
                message = message,
                iconResRight = R.drawable.ic_error_small,
                backgroundColor = ru.melvilor.dmbonus.zoo.R.color.colorAmethyst
        )
    }
}
