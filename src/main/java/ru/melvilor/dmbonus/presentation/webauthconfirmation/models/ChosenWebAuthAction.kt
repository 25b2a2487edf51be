/*
 * Closed set of the two answers to a web auth request, each carrying its request id.
 */
package ru.melvilor.dmbonus.presentation.webauthconfirmation.models

sealed class ChosenWebAuthAction {
    abstract val requestId: String

    data class Confirm(override val requestId: String): ChosenWebAuthAction()
    data class Decline(override val requestId: String): ChosenWebAuthAction()
}
