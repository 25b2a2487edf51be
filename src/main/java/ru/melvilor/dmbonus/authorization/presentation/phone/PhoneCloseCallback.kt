/*
 * Runs one of two actions chosen by mode: mode 0 moves the phone screen to its next step, and any
 * other mode closes the presenter.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone

import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter

class PhoneCloseCallback(val mode: Int, private val target: Any) : Function0<Unit> {
    /**
     * This constructor always picks mode 1; mode 0 needs the primary constructor with the view
     * model as target.
     */
    constructor(presenter: TriggerCommunicationPresenter) : this(1, presenter)

    override fun invoke() {
        when (mode) {
            0 -> (target as AuthEnterPhoneViewModel).proceedToNextStep()
            else -> (target as TriggerCommunicationPresenter).close()
        }
    }
}
