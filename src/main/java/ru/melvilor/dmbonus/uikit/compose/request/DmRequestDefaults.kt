/*
 * Declares a four-value Status enum and a matching sealed State hierarchy whose variants carry
 * per-phase settings. Because State is sealed, a when over it must cover Loading, Error, Empty and
 * Idle.
 */
package ru.melvilor.dmbonus.uikit.compose.request

import androidx.compose.ui.text.TextStyle
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.button.DmButtonDefaults
import ru.melvilor.dmbonus.uikit.compose.loadingindicator.DmLoadingIndicatorDefaults

object DmRequestDefaults {

    enum class Status {
        Loading, Error, Empty, Idle
    }

    sealed interface State {

        data class Loading(
            val size: DmLoadingIndicatorDefaults.Size = DmLoadingIndicatorDefaults.Size.Large,
            val fill: DmLoadingIndicatorDefaults.Fill = DmLoadingIndicatorDefaults.Fill.Primary,
            val isEnabled: Boolean = true
        ) : State

        /**
         * Both callbacks default to null, so Error() with no arguments is valid.
         */
        data class Error(
            val onClick: (() -> Unit)? = null,
            val onClickReload: (() -> Unit)? = null,
        ) : State

        /**
         * Only image is required; the texts, their styles and the button may be null.
         */
        data class Empty(
            val image: ImageValue.Res,
            val title: String? = null,
            val titleTextStyle: TextStyle? = null,
            val caption: String? = null,
            val captionTextStyle: TextStyle? = null,
            val button: DmButtonDefaults.State? = null
        ): State

        data object Idle : State
    }

}
