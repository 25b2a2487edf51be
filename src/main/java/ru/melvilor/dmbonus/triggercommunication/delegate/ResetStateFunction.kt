/*
 * Sets behaviorState to 3 and both form flags to true before calling updateState, so the presenter
 * publishes the updated values.
 */
package ru.melvilor.dmbonus.triggercommunication.delegate


class ResetStateFunction(
    private val receiver: TriggerCommunicationPresenter
) : () -> Unit {
    override fun invoke() {
        with(receiver) {
            behaviorState = 3
            isFormSubmitted = true
            isSuccessShown = true
            updateState()
        }
    }
}
