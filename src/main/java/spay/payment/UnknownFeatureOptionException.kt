/*
 * Illegal-state error that carries the unrecognized option in its message and string form.
 */
package spay.payment

internal data class UnknownFeatureOptionException(val option: String) : IllegalStateException("Unknown option: $option") {
    override fun toString(): String = "UnknownFeatureOption(option=$option)"
}
