/*
 * Subclasses d from the adservices topics package, keeping sPayDataContract private and adding no
 * members.
 */
package spay.payment

internal class TopicsDataHolder(private val sPayDataContract: Marker) : androidx.privacysandbox.ads.adservices.topics.d()
