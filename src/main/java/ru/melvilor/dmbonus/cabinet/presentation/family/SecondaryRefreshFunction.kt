/*
 * Invoking it calls the view model's reloadFamily rather than refreshFamily.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

class SecondaryRefreshFunction(private val receiver: FamilyViewModel) : () -> Unit {

    override fun invoke() {
        receiver.reloadFamily()
    }
}
