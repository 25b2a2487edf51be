/*
 * Holds the try-again button state for the error screen, built once when the model is created. The
 * button's click action and the public close both pop the navigator with a null argument, so both
 * paths leave the screen the same way.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.error

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.ui.R as RUi

class CabinetAuthErrorViewModel(
    private val app: Application,
    private val nav: Navigator
) : BaseViewModel() {

    /**
     * A mutable backing field, exposed below only as read-only LiveData.
     */
    private val _tryAgainButtonState = MutableLiveData<BigButtItem.State>()

    init {
        initCloseButtonState()
    }

    private fun initCloseButtonState() {
        val state = BigButtItem.State(
            textColorRes = R.color.colorAmethyst,
            backgroundColorRes = R.color.colorWhite,
            strokeColorRes = R.color.colorAmethyst,
            textAppearance = DesignTokens.buttonText,
            text = app.getString(RUi.string.try_again),
            textSize = 22f,
            onClicked = { close() },
        )
        // The value is assigned directly rather than posted, which LiveData allows only on the
        // main thread.
        _tryAgainButtonState.value = state
    }

    val tryAgainButtonState: LiveData<BigButtItem.State>
        get() = _tryAgainButtonState

    /**
     * Both the close icon and the try-again button end up here.
     */
    fun close() = nav.pop(null)
}
