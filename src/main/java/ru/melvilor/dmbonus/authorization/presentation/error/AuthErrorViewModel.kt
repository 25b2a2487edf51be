/*
 * Holds the single button state for the authorization error screen and exposes it read-only. The
 * state stays null until start() builds it, with its text resolved through the resources holder
 * and a click action that goes to the auth navigator.
 */
package ru.melvilor.dmbonus.authorization.presentation.error

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.presentation.error.mapper.ButtonStateAction
import ru.melvilor.dmbonus.authorization.presentation.error.mapper.ErrorResourcesHolder
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class AuthErrorViewModel(
    private val authErrorButtonItemMapper: ErrorResourcesHolder,
    val navAuthorization: AuthNavigator,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Null means start() has not run; the fragment filters it out, so nothing is bound until then.
     */
    private val stateFlow: MutableStateFlow<ButtonItem.State?> = MutableStateFlow(null)

    val state: StateFlow<ButtonItem.State?> = stateFlow.asStateFlow()

    override fun start() {
        // Replaces the whole state on every call. The label is read as a String at this moment, so
        // it keeps that text for as long as this state is held.
        stateFlow.value = ButtonItem.State(
            id = "error_authorization_button_view",
            fill = ButtonItem.Fill(
                backgroundColor = ColorValue.Res(R.color.base_light4),
                textColor = ColorToken.Text.primary,
            ),
            size = ButtonItem.Size.Medium(),
            kind = ButtonItem.Kind.MAIN,
            dmPadding = DpRectPresets.presetRect024,
            text = authErrorButtonItemMapper.resManager.getString(R.string.try_again),
            width = ViewDimension.MatchParent,
            onClick = ButtonStateAction(::onBackClick),
        )
    }

    /**
     * The retry button only closes the auth flow, the same as the close view and back press: the
     * flow is popped with its entry point (close() would open this screen again).
     */
    private fun onBackClick() {
        navAuthorization.canNavigateBack()
    }

}
