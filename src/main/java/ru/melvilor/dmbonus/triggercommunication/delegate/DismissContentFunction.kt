/*
 * Zero-argument callback that forwards every invocation to the presenter's dismissContent.
 */
package ru.melvilor.dmbonus.triggercommunication.delegate


class DismissContentFunction(
    private val receiver: TriggerCommunicationPresenter
) : () -> Unit {
    override fun invoke() {
        receiver.dismissContent()
    }
}
