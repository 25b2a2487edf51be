/*
 * Zero-argument callable that forwards to refresh on the view model it holds.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

internal class CabinetRefreshRef(private val receiver: CabinetMainViewModel) : () -> Unit {
    override operator fun invoke() {
        receiver.refresh()
    }
}
