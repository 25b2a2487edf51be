/*
 * Returns the kind of an OrderResultRoute; any other input, including null, throws.
 */
package spay.payment

class UnwrapResultLambda {
    fun invoke(input: Any?): RouteFactory {
        return (input as OrderResultRoute).kind
    }
}
