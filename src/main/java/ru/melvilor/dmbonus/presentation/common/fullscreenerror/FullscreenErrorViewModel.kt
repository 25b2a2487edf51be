/*
 * Holds the state of the error screen's action button and does its navigation. The constructor
 * stores the application and the navigator before it builds that state. It must, because the
 * button text is read from app resources and its click handler calls close, which pops the
 * navigator.
 */
package ru.melvilor.dmbonus.presentation.common.fullscreenerror

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.zoo.R as ZooR
import ru.melvilor.dmbonus.utils.DesignTokens

class FullscreenErrorViewModel : BaseViewModel {

    private val nav: Navigator
    private val app: Application

    constructor(app: Application, nav: Navigator) : super() {
        this.app = app
        this.nav = nav
        // The property initializers, including _backButtonState, run before this constructor body,
        // so the LiveData already exists when it is assigned here.
        initBackButtonState()
    }

    /**
     * The value is set once, at construction, so every observer gets it as soon as it subscribes.
     */
    private val _backButtonState: MutableLiveData<BigButtItem.State> = MutableLiveData()
    val backButtonState: LiveData<BigButtItem.State>
        get() = _backButtonState

    private fun initBackButtonState() {
        _backButtonState.value = BigButtItem.State(
            text = app.getString(R.string.full_error_action_button),
            cornerRadiusDp = DesignTokens.m,
            backgroundColor = ZooR.color.colorWhite,
            textSize = 22f,
            textColor = ZooR.color.colorAmethyst,
            progressColor = ZooR.color.colorAmethyst,
            onClick = { close() }
        )
    }

    /**
     * The fragment's close icon and back press use this, and so does the button's onClick.
     */
    fun close() {
        nav.pop()
    }
}
