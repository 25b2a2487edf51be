package ru.melvilor.dmbonus.navigation.common.api

import kotlinx.coroutines.flow.i1

interface CheckableState {
    /**
     * Emits Unit only as a signal; read isChecked for the value.
     */
    val checkedFlow: i1<Unit>

    var isChecked: Boolean
}
