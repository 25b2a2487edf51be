/*
 * Illegal-state error naming an unexpected outcome state; as a data class, it compares equal by
 * that state.
 */
package spay.payment

internal data class WrongOutcomeStateException(val state: String) : IllegalStateException("Wrong Outcome state: $state") {
    override fun toString(): String = "WrongOutcomeState(state=$state)"
}
