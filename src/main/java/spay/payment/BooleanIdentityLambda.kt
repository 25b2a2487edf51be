/*
 * Holds a mutable Boolean and returns its current value from invoke.
 */
package spay.payment

internal class BooleanIdentityLambda(var value: Boolean) {
    fun invoke() : Boolean {
        return value
    }
}
