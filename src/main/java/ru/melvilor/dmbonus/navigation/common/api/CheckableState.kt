package ru.melvilor.dmbonus.navigation.common.api

import kotlinx.coroutines.flow.SharedFlow


interface CheckableState {
    /** Emits each value isChecked is set to. */
    val checkedFlow: SharedFlow<Boolean>

    var isChecked: Boolean
}
