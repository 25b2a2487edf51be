/*
 * Turns a failed request into an empty-state screen with an illustration, title, subtitle and one
 * full-width button. Only HTTP failures are mapped. A 404 gets a not-found screen whose button
 * runs onClickGoToMainPage, while 400 and 500 to 503 get a server-error screen whose button runs
 * onClickRetry. Any other code, or an exception that is not an HttpException, returns null so the
 * caller can handle it another way.
 */
package ru.melvilor.dmbonus.uimapper.networkerrors

import android.graphics.Color
import androidx.annotation.ColorRes
import retrofit2.HttpException
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class NetworkErrorStateMapper(
    private val resManager: ResourceProvider,
) {

    fun mapError(
        exception: Throwable,
        @ColorRes buttonColor: Int?,
        onClickGoToMainPage: () -> Unit,
        onClickRetry: () -> Unit,
    ): RequestState.Empty? {
        // A non-HTTP exception gives a null code, which matches neither branch below and falls
        // through to null.
        val httpCode = (exception as? HttpException)?.code()
        return when {
            // buttonColor both tints the screen background and fills the button container. When
            // buttonColor is null, the container falls back to transparent.
            httpCode == 404 -> return RequestState.Empty(
                background = buttonColor,
                emptyText = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.http_error_not_found_title),
                additionalText = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.http_error_not_found_subtitle),
                emptyTextAppearance = ru.melvilor.dmbonus.zoo.R.style.Regular_100_BaseDark,
                image = R.drawable.ic_art_error_404,
                customButton = ButtonItem.State(
                    id = "error_not_found_button_id",
                    size = ButtonItem.Size.Medium(),
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY,
                    text = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.http_error_not_found_button),
                    onClick = GoToMainPageClickAction(onClickGoToMainPage),
                    width = ViewDimension.MatchParent,
                    containerBackgroundColor = buttonColor?.let { ColorValue.Res(it) } ?: ColorValue.Color(
                        Color.TRANSPARENT
                    )
                )
            )
            // A 400 shares the server-error screen and retry button, so a bad request is offered a
            // retry rather than a way back to the main page.
            httpCode in serverErrorCodes || httpCode == 400 -> return RequestState.Empty(
                background = buttonColor,
                emptyText = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.http_error_server_title),
                additionalText = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.http_error_server_subtitle),
                emptyTextAppearance = ru.melvilor.dmbonus.zoo.R.style.Regular_100_BaseDark,
                image = R.drawable.ic_art_error,
                customButton = ButtonItem.State(
                    id = "error_server_button_id",
                    size = ButtonItem.Size.Medium(),
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY,
                    text = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.http_error_server_button),
                    onClick = RetryClickAction(onClickRetry),
                    width = ViewDimension.MatchParent,
                    containerBackgroundColor = buttonColor?.let { ColorValue.Res(it) } ?: ColorValue.Color(
                        Color.TRANSPARENT
                    )
                )
            )
            else -> null
        }
    }

    companion object {
        /**
         * This range holds 500, 501, 502 and 503. Other 5xx codes such as 504 are not mapped and
         * yield null.
         */
        private val serverErrorCodes = 500..503
    }
}
