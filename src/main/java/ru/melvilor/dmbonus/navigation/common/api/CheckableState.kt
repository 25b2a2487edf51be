package ru.melvilor.dmbonus.navigation.common.api

import kotlinx.coroutines.flow.SharedFlow


interface CheckableState {
    /**
     * Emits Unit only as a signal; read isChecked for the value.
     */
    val checkedFlow: SharedFlow<Unit>

    var isChecked: Boolean
}
