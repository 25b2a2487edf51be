/*
 * Turns a SplashScreenInfoState passed in the start arguments into UI state for a splash info
 * screen and exposes it as a read-only StateFlow. On the first start call it reads that
 * parcelable, builds the confirm button from the state's text, colour, size and font fields, and
 * publishes it with a close handler. Both handlers pop the navigator.
 */
package ru.melvilor.dmbonus.legacy.presentation.splashscreeninfo

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.model.splashscreeninfo.SplashScreenInfoState
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem

class SplashScreenInfoViewModel(private val nav: Navigator) : BaseViewModel() {
    // Set after the first start so the UI state is built only once
    var started = false

    data class UIState(
        val state: SplashScreenInfoState,
        val confirmButtonState: BigButtItem.State,
        val onCloseButtonClick: () -> Unit
    )
    /**
     * Stays null until start finds the argument, so observers must handle a null state.
     */
    private val mutableState = MutableStateFlow<UIState?>(null)
    val state = mutableState as StateFlow<UIState?>

    override fun start(arguments: Bundle, bundle: Bundle?) {
        super.start(arguments, bundle)
        if (!started) {
            // On API 33 and newer the typed overload is used; older versions cast, so a value of
            // another type yields null instead of throwing.
            val state = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments.getParcelable("SPLASH_SCREEN_INFO_STATE", SplashScreenInfoState::class.java) else arguments.getParcelable<Parcelable>("SPLASH_SCREEN_INFO_STATE") as? SplashScreenInfoState)

            state?.let {
                val confirmButtonState = BigButtItem.State(
                    id = R.drawable.ic_big_button_cucumber_blue,
                    textColor = it.confirmButtonColor,
                    text = it.confirmButtonText,
                    textSize = it.confirmButtonTextSize,
                    textColorButt = it.confirmButtonTextColor,
                    textFont = it.confirmButtonTextFont,
                    onClick = ::onConfirmButtonClick
                )
                mutableState.value = UIState(
                    state = it,
                    confirmButtonState = confirmButtonState,
                    onCloseButtonClick = ::onCloseButtonClick
                )
            }
            // Set even when no state was found, so later start calls do not retry and the state
            // stays null.
            started = true
        }
    }

    private fun onConfirmButtonClick() {
        nav.pop()
    }

    private fun onCloseButtonClick() {
        nav.pop()
    }
}
