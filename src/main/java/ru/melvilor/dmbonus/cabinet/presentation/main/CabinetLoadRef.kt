/*
 * Starts loadCabinet in a new viewModelScope coroutine, so invoke returns at once and the work is
 * cancelled with the view model.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

internal class CabinetLoadRef(private val receiver: CabinetMainViewModel) : () -> Unit {
    override operator fun invoke() {
        receiver.viewModelScope.launch {
            receiver.loadCabinet()
        }
    }
}
