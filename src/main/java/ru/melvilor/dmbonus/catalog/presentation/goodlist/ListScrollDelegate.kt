package ru.melvilor.dmbonus.catalog.presentation.goodlist

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Whether the goods list still stands at its start; FiltersFastScrollListener clears it on a scroll. */
class ListScrollDelegate {
    private val _atStart = MutableStateFlow(true)
    val atStart = _atStart.asStateFlow()

    fun update(atStart: Boolean) {
        _atStart.value = atStart
    }
}
