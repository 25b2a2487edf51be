package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.ScreenController

/**
 * A checkout delegate that brings nested delegates of its own: the checkout view model registers
 * them after the delegates themselves.
 */
interface DelegatesProvider {
    fun provideDelegates(): List<ScreenController>
}
