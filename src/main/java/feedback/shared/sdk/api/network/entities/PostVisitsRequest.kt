/*
 * Pairs a campaign id with a uid for reporting a visit.
 */
package feedback.shared.sdk.api.network.entities

import java.security.NoSuchAlgorithmException
import xyz.sdk.internal.Hashing
import xyz.sdk.internal.SdkGraph

data class PostVisitsRequest(
    var uid: String,
    var campaignId: Int
) {
    /**
     * Hashes the dependency graph's uid source value, the same way answer requests do, so it can
     * throw NoSuchAlgorithmException.
     */
    @Throws(NoSuchAlgorithmException::class)
    constructor(campaignId: Int) : this(Hashing.hash(SdkGraph.instance().uidSource.get()), campaignId)
}
