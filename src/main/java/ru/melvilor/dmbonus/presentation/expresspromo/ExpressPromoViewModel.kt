/*
 * Builds the express promo next button state: a default State at first, replaced on creation by
 * one whose text is the proceed string.
 */
package ru.melvilor.dmbonus.presentation.expresspromo

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.zoo.R

class ExpressPromoViewModel(
    private val app: Application,
    ) : BaseViewModel() {

    private val _nextButtonState = MutableStateFlow(BigButtItem.State())
    /**
     * This is a read-only view of the flow, so only this class can set the value, and each new
     * collector gets the latest value at once.
     */
    val nextButtonState: Flow<BigButtItem.State>
        get() = _nextButtonState.asStateFlow()

    init {
        generateNextButtonState()
    }

    private fun generateNextButtonState() {
        viewModelScope.launch {
            _nextButtonState.value = BigButtItem.State(
                    textText = app.getString(R.string.proceed),
            )
        }
    }
}
