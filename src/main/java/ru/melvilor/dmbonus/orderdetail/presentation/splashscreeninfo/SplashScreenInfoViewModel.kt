/*
 * Turns a SplashScreenInfoState passed in the start arguments into a UIState and exposes it
 * through a read-only StateFlow. The state is built only on the first call to start. It stays null
 * until then, and stays null if the argument is absent. The close callback pops the navigator, and
 * the confirm button gets a PopOnButtonClick bound to this view model.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.splashscreeninfo

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.orderdetailapi.nav.model.SplashScreenInfoState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class SplashScreenInfoViewModel(
    internal val navigator: AppNavigator,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    private val _state = MutableStateFlow<UIState?>(null)
    val state: StateFlow<UIState?> = _state

    /**
     * Set after the first start, so later calls to start on the same instance keep the state built
     * the first time.
     */
    private var started = false

    override fun start(arguments: Bundle, savedState: Bundle?) {
        super.start(arguments, savedState)

        if (!started) {
            // If the bundle has no parcelable under this key, the state stays null, but started is
            // still set below, so later calls do not retry.
            BundleCompat.getParcelable(arguments, "SPLASH_SCREEN_INFO_STATE", SplashScreenInfoState::class.java)?.let {
                // Button colors are resource ids taken from the argument state and wrapped as
                // ColorValue.Res over a copy of the primary fill.
                _state.value = UIState(
                    state = it,
                    confirmButtonState = ButtonItem.State(
                        id = "splash_info_button_item",
                        kind = ButtonItem.Kind.MAIN,
                        fill = ButtonItem.Fill.PRIMARY.copy(
                            ColorValue.Res(it.confirmButtonColor),
                            ColorValue.Res(it.confirmButtonTextColor)
                        ),
                        size = ButtonItem.Size.Medium(),
                        text = it.confirmButtonText,
                        textStyle = it.titleTextAppearence,
                        onClick = PopOnButtonClick(this),
                        width = ViewDimension.MatchConstraint
                    ),
                    onCloseButtonClick = ::onCloseButtonClick
                )
            }

            started = true
        }
    }

    private fun onCloseButtonClick() {
        navigator.pop()
    }

    /**
     * Holds the argument state next to the values derived from it, so the screen renders from one
     * object.
     */
    data class UIState(
        val state: SplashScreenInfoState,
        val confirmButtonState: ButtonItem.State,
        val onCloseButtonClick: () -> Unit
    )
}
