/*
 * Prefers the second provider's resource, and falls back to the first only when second or its
 * resource is null.
 */
package spay.payment

internal class SuspendPairSelector {

    suspend fun select(first: ResourceProvider, second: ResourceProvider?): Resource? =
        second?.getResource() ?: first.getResource()
}
