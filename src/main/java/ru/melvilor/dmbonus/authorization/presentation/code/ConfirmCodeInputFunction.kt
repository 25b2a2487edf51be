/*
 * Forwards each received code string unchanged to the view model state's onCodeChanged.
 */
package ru.melvilor.dmbonus.authorization.presentation.code

class ConfirmCodeInputFunction(private val receiver: AuthConfirmCodeViewModel): (String)->Unit{

    override fun invoke(value: String) {
        receiver.state.onCodeChanged(value)
    }
}
