/*
 * Keeps the navigation visibility flag, readable directly and observable as a flow. Setting
 * isChecked stores the value and emits it.
 */
package ru.melvilor.dmbonus.navigation.common

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.melvilor.dmbonus.navigation.common.api.CheckableState

/**
 * Хранилище флага видимости навигации
 */
class NavigationVisibilityHolder : CheckableState {

    /**
     * Starts as false, but checkedFlow holds nothing until the first set, because the flow starts
     * empty.
     */
    private var visible: Boolean = false
    /**
     * Replay 1 with DROP_OLDEST means tryEmit never fails, and a new collector gets only the
     * latest value.
     */
    private val visibilityEvents = MutableSharedFlow<Boolean>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val visibilityState = visibilityEvents.asSharedFlow()

    override var isChecked: Boolean
        get() = visible
        set(checked) {
            this.visible = checked
            visibilityEvents.tryEmit(checked)
        }

    override val checkedFlow: SharedFlow<Boolean>
        get() = visibilityState
}
