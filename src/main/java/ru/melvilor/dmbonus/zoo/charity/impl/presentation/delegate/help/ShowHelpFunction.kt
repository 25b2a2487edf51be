/*
 * Wraps the view model's onClickDone as a no-argument Kotlin function.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help

class ShowHelpFunction(val receiver: CharityHelpViewModel): Function0<Unit> {
    override fun invoke() {
        receiver.onClickDone()
    }
}
