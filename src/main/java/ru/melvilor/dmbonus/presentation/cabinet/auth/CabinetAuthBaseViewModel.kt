/*
 * Base view model for cabinet authorization screens. It publishes a toolbar state and a
 * next-button state through LiveData and leaves the button's action to subclasses. Both states are
 * built in init, so title and nextButtonTitle are read while the base class is being constructed.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

abstract class CabinetAuthBaseViewModel(
    open val title: String,
    val app: Application,
    val nav: Navigator
) : BaseViewModel() {

    open val nextButtonTitle: String = app.getString(R.string.proceed)

    /**
     * This is a plain var, not LiveData. Changing it does not update the button until
     * refreshNextButtonState is called again.
     */
    var requestState: RequestState = RequestState.Idle

    private val _toolbarState: MutableLiveData<DmToolbar.ToolbarState> = MutableLiveData()
    val toolbarState: LiveData<DmToolbar.ToolbarState>
        get() = _toolbarState

    private val _nextButtonState: MutableLiveData<BigButtItem.State> = MutableLiveData()
    val nextButtonState: LiveData<BigButtItem.State>
        get() = _nextButtonState

    /**
     * Mutable and public so that code outside this class can post to it; hideKeyboard is the
     * read-only view.
     */
    val _hideKeyboard: MutableLiveData<Boolean> = MutableLiveData()
    val hideKeyboard: LiveData<Boolean>
        get() = _hideKeyboard

    init {
        generateToolbarState()
        refreshNextButtonState()
    }

    fun generateToolbarState() {
        // The back lambda calls onBackClicked rather than nav.pop directly, so subclass overrides
        // take effect.
        _toolbarState.value = DmToolbar.ToolbarState(
            title = title,
            backIcon = R.drawable.dm_back_arrow,
            onBackClicked = { onBackClicked() },
            type = DmToolbar.Type.CART_CENTER
        )
    }

    open fun onBackClicked() {
        nav.pop()
    }

    fun refreshNextButtonState() {
        // progressColor is white only while requestState is in progress and null otherwise. That
        // lets the button show a spinner during a request.
        _nextButtonState.value = BigButtItem.State(
            title = nextButtonTitle,
            cornerRadiusDp = 22f,
            progressColor = BigButtItem.WHITE_COLOR.takeIf { requestState.isProgress() },
            padding = DesignTokens.buttonPadding,
            onClick = {
                if (!requestState.isProgress()) {
                    // Taps made while a request is in progress are dropped, which blocks repeated
                    // submits.
                    onNextButtonClicked()
                }
            }
        )
    }

    /**
     * Called only from the next button, and only when no request is in progress.
     */
    abstract fun onNextButtonClicked()
}
