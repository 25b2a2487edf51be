package ru.melvilor.dmbonus.basepresentation

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/** A view model whose screen renders its state by status and handles its events. */
interface StateViewModel {
    val uiState: StateFlow<UiStatusHolder>
    val eventFlow: SharedFlow<Any>
}
