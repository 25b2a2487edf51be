/*
 * Builds the state for the fitting dialog's button: a label read from string resources, a text
 * size of 20 and a click action that pops the current screen through the navigator. The flow
 * starts with a default BigButtItem.State, and a coroutine launched from init in viewModelScope
 * replaces it with the filled state.
 */
package ru.melvilor.dmbonus.presentation.fitting

import android.app.Application

import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem

import ru.melvilor.dmbonus.nav.Navigator

class FittingInfoViewModel @Inject constructor(
    private val app: Application,
    private val nav: Navigator,
) : BaseViewModel() {

    private val _accessiblyState = MutableStateFlow(BigButtItem.State())
    /**
     * Exposes the flow without its setter, so only this class can replace the state.
     */
    val accessiblyState: StateFlow<BigButtItem.State>
        get() = _accessiblyState.asStateFlow()

    init {
        generateAccessiblyState()
    }

    private fun generateAccessiblyState() {
        viewModelScope.launch {
            _accessiblyState.value = BigButtItem.State(
                textText = app.getString(R.string.dialog_fitting_info_accessibly),
                textTextSize = 20f,
                onClick = {
                    nav.pop()
                }
            )
        }
    }
}
