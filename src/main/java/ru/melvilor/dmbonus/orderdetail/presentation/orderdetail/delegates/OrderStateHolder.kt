package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class OrderStateHolder {
    val value: MutableStateFlow<Any?> = MutableStateFlow(null)

    /**
     * Read-only view of value: it starts as null and follows the latest value written.
     */
    val state: StateFlow<Any?> = value.asStateFlow()

    /** The one-shot list action the survey section emits (then resets). */
    val recyclerAction: MutableStateFlow<Any?> get() = value
}
