/*
 * Models error toasts as a sealed hierarchy that carries a title string resource and an optional
 * subtitle resource. Each subclass offers a ready companion instance, and the general one has no
 * subtitle.
 */
package ru.melvilor.dmbonus.exceptionshandler

import androidx.annotation.StringRes
import ru.melvilor.dmbonus.zoo.R

sealed class ErrorToast(@StringRes val titleRes: Int, @StringRes val subtitleRes: Int?) {

    class GeneralError(
        @StringRes title: Int, @StringRes subtitle: Int?
    ) : ErrorToast(title, subtitle) {
        companion object {
            val generalError = GeneralError(R.string.general_toast_error, null)
        }
    }

    class TooManyRequestsError(
        @StringRes title: Int, @StringRes subtitle: Int?
    ) : ErrorToast(title, subtitle) {
        companion object {
            val tooManyRequests = TooManyRequestsError(
                R.string.too_many_requests_toast_error_title,
                R.string.too_many_requests_toast_error_sub_title
            )
        }
    }
}
